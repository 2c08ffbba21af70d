/*
 * Builds a title bar from vw_titlebar and configures it from XML attributes: the left-view mode,
 * the title text and optional right text. The left view's visibility and click handling depend on
 * the mode, and the right text view is shown only when it has text. Setters let code change the
 * title, right text and click handlers after inflation.
 */
package dev.sunshine.common.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dev.sunshine.common.R;

public class TitleBar extends RelativeLayout {

    private Context mContext;
    private View mLeftV;
    private TextView mRightTv;
    private TextView mTitleTv;

    /**
     * Values for the leftType attribute: none hides the left view, back shows it without a
     * handler, finish shows it and closes the host activity.
     */
    public static final int LEFT_TYPE_NONE = 0;
    public static final int LEFT_TYPE_BACK = 1;
    public static final int LEFT_TYPE_FINISH = 2;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    public void setTitle(int title) {
        mTitleTv.setText(title);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    private void init(AttributeSet attrs) {
        // Inflating with this bar as root attaches the layout's children directly, so the lookups
        // below search this bar.
        View view = LayoutInflater.from(mContext).inflate(R.layout.vw_titlebar, this);
        mLeftV = view.findViewById(R.id.title_back);
        mRightTv = (TextView) view.findViewById(R.id.title_right_tv);
        mTitleTv = (TextView) view.findViewById(R.id.title_tv);
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        int leftType = array.getInt(R.styleable.TitleBar_leftType, TitleBar.LEFT_TYPE_NONE);
        setLeftViewType(leftType);
        String titleRes = array.getString(R.styleable.TitleBar_titleText);
        mTitleTv.setText(titleRes);
        String rightText = array.getString(R.styleable.TitleBar_rightText);
        // Right text is only switched on here; when the attribute is absent the view keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(rightText)) {
            mRightTv.setVisibility(VISIBLE);
            mRightTv.setText(rightText);
        }
        array.recycle();
    }

    public void setLeftViewType(int leftType) {
        switch (leftType) {
            // No case clears an earlier click listener, so a finish handler stays until replaced;
            // unknown values change nothing.
            case TitleBar.LEFT_TYPE_NONE:
                mLeftV.setVisibility(GONE);
                break;
            case TitleBar.LEFT_TYPE_BACK:
                mLeftV.setVisibility(VISIBLE);
                break;
            case TitleBar.LEFT_TYPE_FINISH:
                mLeftV.setVisibility(VISIBLE);
                mLeftV.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Requires the bar to have been created with an Activity context, since
                        // that activity is finished on tap.
                        Activity activity = (Activity) mContext;
                        activity.finish();
                    }
                });
                break;
            default:
                break;
        }
    }

    public void setRightText(int txtRes) {
        setRightText(mContext.getString(txtRes));
    }

    public void setRightText(String text) {
        // Null or empty text hides the view instead of showing a blank label.
        if (TextUtils.isEmpty(text)) {
            mRightTv.setVisibility(GONE);
        } else {
            mRightTv.setVisibility(VISIBLE);
            mRightTv.setText(text);
        }
    }

    /**
     * Both left setters replace any handler, including the one installed for LEFT_TYPE_FINISH.
     */
    public void setOnBackClickListener(final OnClickListener listener) {
        if (mLeftV != null) {
            mLeftV.setOnClickListener(listener);
        }
    }

    public void setOnLeftClickListener(final OnClickListener listener) {
        mLeftV.setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        mRightTv.setOnClickListener(listener);
    }


}
