/*
 * Draws a filled circle, as large as fits the view, with one character centred in it, and turns a
 * press that goes down and comes up inside the circle into a btnClick call. onTouchEvent decides
 * whether the press counts, and performClick runs the platform's click handling before the
 * listener. onDraw sizes the text from the same radius that the hit test uses.
 */
package dev.sunshine.song.driver.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 抢红包的圆形按钮：在圆内按下再抬起即为点击。
 */
public class XiuView extends View {

    public interface OnBtnPressListener {
        void btnClick();
    }

    private OnBtnPressListener mListener;
    private Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XiuView(Context context) {
        this(context, null);
    }

    public XiuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XiuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCirclePaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        mTextPaint.setColor(Color.rgb(0xFF, 0xD5, 0x4F));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    public void setOnBtnPressListener(OnBtnPressListener listener) {
        mListener = listener;
    }

    private float radius() {
        // Half the shorter side: for example, a 200 by 120 pixel view gives 60, so the circle
        // touches the two long edges.
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    private boolean inCircle(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        float r = radius();
        // Compares squared distances, so no square root is needed. With 200 by 120 the centre is
        // (100, 60): the point (100, 10) is 50 away and counts, while (30, 60) is 70 away and does
        // not.
        return dx * dx + dy * dy <= r * r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        canvas.drawCircle(cx, cy, r, mCirclePaint);
        // The text size follows the radius: a radius of 60 gives a text size of 48.
        mTextPaint.setTextSize(r * 0.8f);
        // 文字垂直居中
        canvas.drawText("抢", cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false for a press outside the circle declines the whole gesture, so
                // its later events do not come here and the corners do not react.
                return inCircle(event.getX(), event.getY());
            case MotionEvent.ACTION_UP:
                if (inCircle(event.getX(), event.getY())) {
                    performClick();
                }
                // An UP outside the circle is consumed without a click, so sliding off the circle
                // before lifting cancels the press.
                return true;
            default:
                // Moves and other actions are consumed so the rest of the gesture keeps arriving.
                return true;
        }
    }

    @Override
    public boolean performClick() {
        // The base call still runs any OnClickListener before the btnClick listener.
        super.performClick();
        if (mListener != null) {
            mListener.btnClick();
        }
        return true;
    }
}
