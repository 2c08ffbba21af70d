/*
 * Feeds a ListView with message rows, each showing a title, content, an unread marker and a short
 * date. getView reuses rows through a ViewHolder kept in the view's tag and rebinds every widget
 * and listener from the item at that position. Tapping the row body hides the marker and posts an
 * EventMsg on the event bus. Tapping delete hides the button and sends a delete request, and the
 * item leaves mList only when the server answers with code 2000. The list is shared between the
 * setters, getView and the delete callback.
 */
package dev.sunshine.song.driver.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.util.UIHelper;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.model.Message;
import dev.sunshine.song.driver.eventbus.event.EventMsg;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.retrofit.ServiceUserImp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MessageAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Created once and never reassigned, so it is never null; setData and addData change its
     * contents in place.
     */
    private List<Message.ListBean> mList = new ArrayList<>();

    public MessageAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the contents, and a null list leaves the adapter empty. Neither setter calls
     * notifyDataSetChanged, so the list view shows the change only after that call is made.
     */
    public void setData(List<Message.ListBean> list) {
        mList.clear();
        if (list != null) {
            mList.removeAll(mList);
            mList.addAll(list);
        }
    }

    public void addData(List<Message.ListBean> types) {
        if (types != null) {
            mList.addAll(types);
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids shift when an earlier item is deleted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder finalHolder;
        if (convertView == null) {
            // A new row is inflated only when there is no view to recycle. The holder is stored as
            // the tag so later binds skip the view lookups.
            convertView = inflater.inflate(R.layout.item_message, null);
            finalHolder = new ViewHolder(convertView);
            convertView.setTag(finalHolder);
        } else {
            finalHolder = (ViewHolder) convertView.getTag();
        }

        final Message.ListBean info = mList.get(position);
        finalHolder.itemMsgTitle.setText(info.getMsg_title());
        finalHolder.itemMsgContent.setText(info.getContent());
        // Status 0 shows the unread marker; any other value hides it. Both branches are needed
        // because a recycled row may still show the marker from its last item.
        if (info.getStatus() == 0) {
            finalHolder.itemMsgIsRead.setVisibility(View.VISIBLE);
        } else {
            finalHolder.itemMsgIsRead.setVisibility(View.GONE);
        }
        String time = info.getCreatetime();
        // Takes characters 5 to 9 of the time string, so a "yyyy-MM-dd ..." value gives "MM-dd",
        // which becomes "MM月dd日". A null time or one shorter than ten characters throws here.
        finalHolder.itemMsgTime.setText(time.substring(5, 10).replace("-", "月") + "日");

        final int id = info.getId();
        final int msgType = info.getMsg_type();
        final String url = info.getUrl();
        // Listeners are set again on every bind so a recycled row never keeps the id, type, url or
        // message of the row it showed before.
        finalHolder.itemRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The marker is hidden in this view only. The item's status is not changed, so a
                // later rebind shows the marker again until the list data is refreshed.
                finalHolder.itemMsgIsRead.setVisibility(View.GONE);
                EventBusManager.post(new EventMsg(id, 0, msgType, url));
            }
        });

        // The delete button is hidden at once and shown again when the row is bound. The message
        // leaves the list only if the server accepts the delete.
        finalHolder.itemDelete.setVisibility(View.VISIBLE);
        finalHolder.itemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalHolder.itemDelete.setVisibility(View.GONE);
                // The bound item object is passed so the callback removes that exact entry even if
                // positions have shifted by the time the reply arrives.
                deleteMsg(id, info);
            }
        });
        return convertView;
    }

    private void deleteMsg(int id, final Message.ListBean info) {
        HashMap<String, String> params = new HashMap<>();
        // Both values are sent as strings, built by concatenating with an empty string.
        params.put("ids", "" + id);
        params.put("empid", "" + LoginManager.getInst().getUser().getEmployeeId());
        ServiceUserImp.deleteMsg(params, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                // Only code 2000 removes the item; any other code shows the server's info text as
                // a toast and leaves the list as it is.
                if (responseBase.getCode() == 2000) {
                    mList.remove(info);
                    // When the last message is removed, an extra EventMsg is posted before the
                    // list redraws.
                    if (mList.isEmpty() || mList.size() < 0) {
                        EventBusManager.post(new EventMsg(-100, 100, 1, ""));
                    }
                    notifyDataSetChanged();
                } else {
                    UIHelper.shortToast(mContext, responseBase.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Holds the row widgets found by ButterKnife.inject in the constructor. One instance lives in
     * each row's tag for the life of that view.
     */
    static class ViewHolder {
        @InjectView(R.id.item_msg_read)
        RelativeLayout itemRead;
        @InjectView(R.id.item_msg_delete)
        TextView itemDelete;
        @InjectView(R.id.item_msg_title)
        TextView itemMsgTitle;
        @InjectView(R.id.item_msg_is_read)
        ImageView itemMsgIsRead;
        @InjectView(R.id.item_msg_time)
        TextView itemMsgTime;
        @InjectView(R.id.item_msg_content)
        TextView itemMsgContent;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
