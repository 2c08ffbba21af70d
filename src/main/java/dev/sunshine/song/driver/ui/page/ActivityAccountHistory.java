/*
 * Shows one of four paged history lists, chosen by an int extra in the launching intent: income,
 * withdrawals, vouchers or points. onCreate reads the type, and initView binds the views, sets the
 * title and wires one AccountRecordAdapter. Then page 0 is requested, and reaching the list's end
 * calls onLoadMore, which asks requestlist for mPage + 1. Each success callback hides the progress
 * dialog and ends the load-more state. It replaces the adapter data on page 0 or appends on later
 * pages, then decides whether more can load. mPage changes only on a successful response, so a
 * failed load leaves the next request on the same page.
 */
package dev.sunshine.song.driver.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.model.AccountRecord;
import dev.sunshine.song.driver.data.model.ListData;
import dev.sunshine.song.driver.data.model.Pointitem;
import dev.sunshine.song.driver.data.model.Vocheritem;
import dev.sunshine.song.driver.data.model.WithdrawalshistoryItem;
import dev.sunshine.song.driver.retrofit.ServiceUserImp;
import dev.sunshine.song.driver.ui.adapter.AccountRecordAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityAccountHistory extends AActivityBase implements LoadMoreListView.OnLoadMoreListener {
	/**
	 * Values of EXTRA_TYPE: the same number picks the title, is handed to the adapter and selects
	 * the service call in requestlist.
	 */
	public static final int TYPE_INCOME = 0;
	public static final int TYPE_OUTGOING = 1;
	public static final int TYPE_Voucherlist = 2;
	public static final int TYPE_Pointlist = 3;
	public static final String EXTRA_TYPE = "extra_type";
	@InjectView(R.id.title_bar)
	TitleBar mTitleBar;
	@InjectView(R.id.list)
	LoadMoreListView mListV;
	@InjectView(R.id.account_ll_nodata)
	LinearLayout llNodata;

	private AccountRecordAdapter mAdapter;
	/**
	 * Last page that loaded successfully. It starts at 0, which matches the first request onCreate
	 * makes.
	 */
	private int mPage = 0;
	private int mType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_history);
		// A missing extra gives -1, which initView reports as an error; requestlist's default
		// branch then sends no request for it.
		mType = getIntent().getIntExtra(EXTRA_TYPE, -1);
		initView();
		// The request goes out before the dialog is shown; its callbacks arrive later and dismiss
		// the dialog.
		requestlist(mType, 0);
	    showProgressDialog(R.string.loading, true);
	}

	private void initView() {
		// Binding has to happen first, because the switch and the adapter setup below use
		// mTitleBar and mListV.
		ButterKnife.inject(this);
		switch (mType) {
		case -1:
			shortToast("数据出错！");
			// finish only schedules closing, so the rest of initView still runs and builds an
			// adapter for type -1.
			finish();
			break;
		case TYPE_INCOME:
			mTitleBar.setTitle(R.string.history_income);
			break;
		case TYPE_OUTGOING:
			mTitleBar.setTitle(R.string.history_outgoing);
			break;
		case TYPE_Voucherlist:
			mTitleBar.setTitle(R.string.history_voucher);
			break;
		case TYPE_Pointlist:
			mTitleBar.setTitle(R.string.history_point);
			break;
		default:
			break;
		}
		mAdapter = new AccountRecordAdapter(this, mType);
		mListV.setAdapter(mAdapter);
		mListV.setOnLoadMoreListener(this);
	}

	@Override
	public void onLoadMore()
	{
		// Asks for the page after the last successful one; if the previous load failed, this
		// repeats the same page number.
		requestlist(mType, mPage + 1);
	}
	/**
	 * Income goes through requestData(). Withdrawals are requested without a page number and come
	 * whole. Vouchers and points pass the page through.
	 */
	private void requestlist(final int type,final int page){
		switch (type) {
		case TYPE_INCOME:
			requestData(page);
			break;
		case TYPE_OUTGOING:
			ServiceUserImp.withdrawalshistory(new Callback<ResponseT<ListData<WithdrawalshistoryItem>>>() {
				
				@Override
				public void success(ResponseT<ListData<WithdrawalshistoryItem>> listResponseT, Response response) {
					dismissProgressDialog();
					mListV.setLoadMoreComplete();
					// On an unsuccessful result mPage is not updated, so the following onLoadMore
					// retries the same page.
					if (listResponseT.isSucceed()) {
						mPage = page;
						ListData<WithdrawalshistoryItem> data = listResponseT.getData();
						// Page 0 replaces the adapter's contents. An empty first page hides the
						// list and shows the no-data layout instead.
						if (page == 0) {
							if (data.getList().size()>0) {
								llNodata.setVisibility(View.GONE);
								mAdapter.setData(data.getList());
							}else {
								llNodata.setVisibility(View.VISIBLE);
								mListV.setVisibility(View.GONE);
							}
							
						} else {
							mAdapter.addData(data.getList());
						}
						// the request carries no page, so the answer is the whole history: nothing
						// more to load once the list holds the server's total
						if (mAdapter.getCount() >= data.getTotal()) {
							mListV.setLoadMoreEnable(false);
						} else {
							mListV.setLoadMoreEnable(true);
						}
						mAdapter.notifyDataSetChanged();
					} else {

						// The server's own message is shown when the result reports failure.
						shortToast(listResponseT.getInfo());
					}
				}
				
				@Override
				public void failure(RetrofitError error) {
					dismissProgressDialog();
					shortToast(error.toString());
				}
			});
			break;
		case TYPE_Voucherlist:
			ServiceUserImp.voucherlist(page, new Callback<ResponseT<ListData<Vocheritem>>>() {

				@Override
				public void failure(RetrofitError error) {
					dismissProgressDialog();
					mListV.setLoadMoreComplete();
					shortToast(error.toString());
				}

				@Override
				public void success(ResponseT<ListData<Vocheritem>> responseT, Response response) {
					dismissProgressDialog();
					mListV.setLoadMoreComplete();
					if (responseT.isSucceed()) {
						mPage = page;
						ListData<Vocheritem> data = responseT.getData();
						if (page == 0) {
							if (data.getList().size()>0) {
								llNodata.setVisibility(View.GONE);
								mAdapter.setData(data.getList());
							}else {
								llNodata.setVisibility(View.VISIBLE);
								mListV.setVisibility(View.GONE);
							}

						} else {
							mAdapter.addData(data.getList());
						}
						// A page shorter than 20 items means there is nothing more to load.
						if (data.getList().size() < 20) {
							mListV.setLoadMoreEnable(false);
						} else {
							mListV.setLoadMoreEnable(true);
						}
						mAdapter.notifyDataSetChanged();
					} else {
						shortToast(responseT.getInfo());
					}
				}

			});
			break;  
		case TYPE_Pointlist:
			ServiceUserImp.pointlist(page, new Callback<ResponseT<ListData<Pointitem>>>(){

				@Override
				public void failure(RetrofitError error) {
					dismissProgressDialog();
					mListV.setLoadMoreComplete();
					shortToast(error.toString());
				}

				@Override
				public void success(ResponseT<ListData<Pointitem>> responseT, Response response) {
					dismissProgressDialog();
					mListV.setLoadMoreComplete();
					if(responseT.isSucceed()){
						mPage = page;
					    ListData<Pointitem> data = responseT.getData();
						if (page == 0) {
							if (data.getList().size()>0) {
								llNodata.setVisibility(View.GONE);
								mAdapter.setData(data.getList());
							}else {
								llNodata.setVisibility(View.VISIBLE);
								mListV.setVisibility(View.GONE);
							}

						} else {
							mAdapter.addData(data.getList());
						}
						// Same rule as vouchers: a page of 13 items switches load-more off, while
						// a full page of 20 leaves it on for another request.
						if (data.getList().size() < 20) {
							mListV.setLoadMoreEnable(false);
						} else {
							mListV.setLoadMoreEnable(true);
						}
						mAdapter.notifyDataSetChanged();
					}else{
						shortToast(responseT.getInfo());
					}
				}

			});
			break;
		default:
			break;
			
		}
	}
	/**
	 * Loads one page of income records and passes mType along with the page. The callback applies
	 * the same rule as requestlist: replace on page 0, append otherwise.
	 */
	private void requestData(final int page){
		ServiceUserImp.accountRecord(mType, page , new Callback<ResponseT<ListData<AccountRecord>>>() {
			@Override
			public void success(ResponseT<ListData<AccountRecord>> listResponseT, Response response) {
				dismissProgressDialog();
				mListV.setLoadMoreComplete();
				if (listResponseT.isSucceed()) {
					mPage = page;
					ListData<AccountRecord> data = listResponseT.getData();
					if (page == 0) {
						if (data.getList().size()>0) {
							llNodata.setVisibility(View.GONE);
							mAdapter.setData(data.getList());
						}else {
							llNodata.setVisibility(View.VISIBLE);
							mListV.setVisibility(View.GONE);
						}

					} else {
						mAdapter.addData(data.getList());
					}
					// Paging stops when the adapter holds the server's total. For example, with a
					// total of 45, a count of 40 keeps load-more on; once the count reaches 45 it
					// is switched off.
					if (mAdapter.getCount()<data.getTotal()){
						mListV.setLoadMoreEnable(true);
					} else {
						mListV.setLoadMoreEnable(false);
					}
					mAdapter.notifyDataSetChanged();
				} else {
					shortToast(listResponseT.getInfo());
				}
			}

			@Override
			public void failure(RetrofitError error) {
				dismissProgressDialog();
				mListV.setLoadMoreComplete();
				// Unlike the other lists, a failure here shows a fixed string resource rather than
				// the error's text.
				shortToast(R.string.load_failed);
			}
		});

	}

}
