/*
 * A dialog that lists city names from a string array resource. Tapping one passes that name, and
 * the id at the same position in a second array, to the listener, then closes the dialog. The
 * listener may be set after construction, because it is read only when a row is tapped.
 */
package dev.sunshine.song.driver.ui.view.city;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import dev.sunshine.song.driver.R;

/**
 * 选择城市：点一个城市即回调城市名和城市 id，并关闭对话框。
 */
public class DialogArea extends Dialog {

    public interface ListenerAreaDialog {
        void showArea(String name, String id);
    }

    private ListenerAreaDialog mListener;

    public DialogArea(Context context, int theme, String title) {
        super(context, theme);
        setContentView(R.layout.dialog_area);
        ((TextView) findViewById(R.id.area_title)).setText(title);
        final String[] names = context.getResources().getStringArray(R.array.area_names);
        // The two arrays are matched by index, so they must share their order, and the id array
        // needs at least as many entries as the names, or a tap throws.
        final String[] ids = context.getResources().getStringArray(R.array.area_ids);
        ListView list = (ListView) findViewById(R.id.area_list);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.showArea(names[position], ids[position]);
                }
                // Closes even when no listener is set, so any tap ends the dialog.
                dismiss();
            }
        });
    }

    public void SetListener(ListenerAreaDialog listener) {
        mListener = listener;
    }
}
