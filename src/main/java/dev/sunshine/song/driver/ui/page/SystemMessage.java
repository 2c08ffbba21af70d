/*
 * Shows the signed-in employee's system messages as a paged list that fetches more as the user
 * scrolls. onCreate binds the views, registers on the event bus and requests the first page. Each
 * reply either fills the adapter or adds to it, and keeps load-more on while fewer items are shown
 * than the server's total. Bus events can mark a message read, switch to the empty view or open a
 * link. The fields skip, limit and isMoreData carry paging state between the first load and later
 * pages.
 */
package dev.sunshine.song.driver.ui.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.model.Message;
import dev.sunshine.song.driver.eventbus.event.EventMsg;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.retrofit.ServiceUserImp;
import dev.sunshine.song.driver.ui.adapter.MessageAdapter;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SystemMessage extends AActivityBase implements LoadMoreListView.OnLoadMoreListener {
    @InjectView(R.id.mesg_list)
    LoadMoreListView mesgList;
    @InjectView(R.id.msg_ll_nodata)
    LinearLayout msgLlNodata;
    private MessageAdapter adapter;
    private List<Message.ListBean> data;
    /**
     * skip is the offset of the next request and limit is the page size. isMoreData becomes 1 at
     * the first load-more and then keeps the progress dialog from showing again.
     */
    private int skip = 0, limit = 20, isMoreData = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_message);
        ButterKnife.inject(this);
        EventBusManager.register(this);

        // Retrofit delivers the callback later on the main thread, so the adapter set below
        // already exists when the reply is handled.
        getMsgList(skip, limit);
        adapter = new MessageAdapter(this);
        mesgList.setAdapter(adapter);
        mesgList.setOnLoadMoreListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this);
    }

    public void onEvent(EventMsg event) {
        // A value of 0 marks the message read on the server. A value of 1 changes nothing here.
        // Any other value hides the list and shows the empty view.
        if (event.getReadOrDelete() == 0) {
            setMsgRead(event.getMsgId());
        } else if (event.getReadOrDelete() != 1) {
            msgLlNodata.setVisibility(View.VISIBLE);
            mesgList.setOnLoadMoreListener(this);
            mesgList.setVisibility(View.GONE);
        }
        // A type 1 message whose URL is longer than five characters is handed to whatever app
        // handles ACTION_VIEW for that URI.
        if (event.getMsgType() == 1 && event.getUrl().length() > 5) {
            Uri uri = Uri.parse(event.getUrl());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }
    }

    /**
     * A skip of 0 replaces the adapter contents and any other skip appends a page. The final skip
     * is captured by the callback, so the reply is matched to the request that made it.
     */
    private void getMsgList(final int skip, int limit) {
        if (isMoreData != 1) {
            showProgressDialog(R.string.loading, true);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("empid", LoginManager.getInst().getUser().getEmployeeId() + "");//登录人id
        params.put("type", 2 + "");//消息类型
        params.put("skip", skip + "");
        params.put("limit", limit + "");
        ServiceUserImp.getMsgList(params, new Callback<ResponseT<Message>>() {
            @Override
            public void success(ResponseT<Message> messageResponseT, Response response) {
                dismissProgressDialog();
                try {
                    // 2000 is treated as success. Any other code shows the server's info text as a
                    // toast.
                    if (messageResponseT.getCode() == 2000) {
                        Message msg = messageResponseT.getData();
                        data = msg.getList();
                        // If the first page is empty, the empty view is shown and the method
                        // returns before load-more is configured.
                        if (skip == 0) {
                            if (data.size() <= 0) {
                                msgLlNodata.setVisibility(View.VISIBLE);
                                mesgList.setVisibility(View.GONE);
                                return;
                            } else {
                                adapter.setData(data);
                            }
                        } else {

                            adapter.addData(data);
                            mesgList.setLoadMoreComplete();
                        }
                        // Example: with a server count of 45 and a limit of 20, after two pages
                        // the adapter holds 40, and 40 < 45 keeps load-more on. The third page
                        // brings the count to 45, which turns it off.
                        mesgList.setLoadMoreEnable(adapter.getCount() < msg.getCount());
                        adapter.notifyDataSetChanged();
                    } else {
                        shortToast(messageResponseT.getInfo());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                // Ends the list's load-more state on failure as well as on success.
                mesgList.setLoadMoreComplete();
            }
        });
    }

    /**
     * Sends the message id together with the employee id. The outcome is only printed, and a
     * failed request has no effect on the screen.
     */
    private void setMsgRead(int id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", id + "");
        params.put("empid", LoginManager.getInst().getUser().getEmployeeId() + "");
        ServiceUserImp.setMsgRead(params, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                if (responseBase.getCode() == 2000) {
                    System.out.println("已阅读");
                } else {
                    System.out.println(responseBase.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    @Override
    public void onLoadMore() {
        // From now on, requests are treated as extra pages, so no progress dialog covers the list.
        isMoreData = 1;
        // 已加载的条数作为下一页的起点
        skip = adapter.getCount();
        getMsgList(skip, limit);
    }
}
