/*
 * Shows up to three goods pictures passed in the launching intent's "pics" string list. Each URL
 * is loaded into its own image slot, and the slot gets a numbered caption.
 */
package dev.sunshine.song.driver.ui.page;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.image.MyImageLoader;
import dev.sunshine.song.driver.R;

import java.util.ArrayList;

public class ActivityGoodspic extends AActivityBase{

	
	@InjectView(R.id.testimag)
	ImageView  testimg;
	
	@InjectView(R.id.testimag2)
	ImageView  testimg2;
	
	@InjectView(R.id.testimag3)
	ImageView  testimg3;
	
	@InjectView(R.id.pictitle1)
	TextView title1;
	
	@InjectView(R.id.pictitle2)
	TextView title2;
	
	@InjectView(R.id.pictitle3)
	TextView title3;
	
	/**存放图片链接地址
	 * */
	ArrayList<String> picurls;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodspic);
		ButterKnife.inject(this);
		picurls = getIntent().getStringArrayListExtra("pics");
		initview();

	}
	
	public void initview(){
		// Slot i is filled only when the list has more than i entries and entry i is non-null. So
		// a list of two whose second entry is null fills only slot one, and entries past the third
		// are ignored.
		if(picurls==null||picurls.size()==0){
			return;
		}else{
			if(picurls.size()>0&&picurls.get(0)!=null)
			{
				MyImageLoader.display(picurls.get(0), testimg);
				title1.setText("图片1");
			}
			if(picurls.size()>1&&picurls.get(1)!=null){
				MyImageLoader.display(picurls.get(1), testimg2);
				title2.setText("图片2");
			}
			if(picurls.size()>2&&picurls.get(2)!=null){
				MyImageLoader.display(picurls.get(2), testimg3);
				title3.setText("图片3");
			}
		}
	}

}
