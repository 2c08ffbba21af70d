/*
 * Collects a bank name, branch name, card number and account holder name, sends them to the server
 * to bind the card, and hands the bound card back to the calling screen. onCreate reads earlier
 * values from the intent extras, initView wires and pre-fills the views, and requestBankList loads
 * the banks behind the name field's suggestion list. The number field regroups its digits into
 * blocks of four as the user types. A tap on the title bar's right side runs onClickSubmit, which
 * checks every field before requestBind sends them.
 */
package dev.sunshine.song.driver.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.badoo.mobile.util.WeakHandler;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.service.ServiceCommonImp;
import dev.sunshine.common.model.Bank;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.retrofit.ServiceUserImp;
import dev.sunshine.song.driver.ui.adapter.AdapterBank2;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityBindBankCard extends AActivityBase {
    @InjectView(R.id.title_bar)
    TitleBar mTitleBar;

    @InjectView(R.id.bank_name_edt)
    AutoCompleteTextView mBankNameV;

    @InjectView(R.id.bank_child_edt)
    EditText mChildName;

    @InjectView(R.id.bank_real_name_edt)
    EditText etRealName;

    @InjectView(R.id.bank_num_edt)
    EditText mBankNumV;

    private AdapterBank2 mAdapter;

    WeakHandler mHandler = new WeakHandler();
    /**
     * These start empty but onCreate replaces them with getStringExtra, which returns null for a
     * missing extra; initView tests them with TextUtils.isEmpty, which treats null and empty
     * alike.
     */
    private String bankName = "";
    private String bankNo = "";
    private String childBank = "";
    private String realName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        this.bankName = getIntent().getStringExtra("bankName");
        this.bankNo = getIntent().getStringExtra("bankNo");
        this.childBank = getIntent().getStringExtra("bank_branch_name");
        this.realName = getIntent().getStringExtra("bankUserName");
        initView();
        requestBankList();
    }

    private void initView() {
        ButterKnife.inject(this);

        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSubmit();
            }
        });
        mAdapter = new AdapterBank2(this, R.layout.item_bank, R.id.bank_item_name);
        mBankNameV.setAdapter(mAdapter);
        mBankNameV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                AutoCompleteTextView view = (AutoCompleteTextView) v;
                if (hasFocus) {
                    view.showDropDown();
                }
            }
        });
        // Groups the card number into blocks of four digits separated by spaces
        mBankNumV.addTextChangedListener(new TextWatcher() {
            // This state carries one edit from beforeTextChanged to afterTextChanged:
            // beforeTextLength and konggeNumberB describe the text before the edit, buffer holds
            // the text after it, and isChanged says whether afterTextChanged should regroup.
            int beforeTextLength = 0;
            int onTextLength = 0;
            private char[] tempChar;
            boolean isChanged = false;
            int location = 0;
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // isChanged flips instead of being set because the setText in afterTextChanged
                // calls this watcher again while isChanged is still true. In that nested pass a
                // changed length above three flips it back to false and the other branches set
                // false, so the nested afterTextChanged does nothing and formatting never
                // recurses. A user edit that changes the length of text longer than three
                // characters sets it to true; "123" stays as typed.
                if (onTextLength != beforeTextLength) {
                    if (onTextLength > 3) {
                        if (!isChanged) {
                            isChanged = true;
                        } else {
                            isChanged = false;
                        }
                    } else {
                        isChanged = false;
                    }

                } else {
                    isChanged = false;
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    location = mBankNumV.getSelectionEnd();
                    int index = 0;
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }
                    index = 0;
                    int konggeNumberC = 0;
                    // Inserting at 4, 9, 14 and 19 of the growing buffer puts a space after every
                    // four digits, with at most four spaces. Example: "12345678901234567890"
                    // becomes "1234 5678 9012 3456 7890".
                    while (index < buffer.length()) {
                        if (index == 4 || index == 9 || index == 14 || index == 19) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // The cursor moves right by the number of spaces this edit added, so it stays
                    // after the digit just typed. Example: typing a fifth digit after "1234" gives
                    // "1234 5" with one space where there were none, so the cursor goes from 5 to
                    // 6. When spaces disappear the cursor does not move left and is only clamped
                    // below.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    mBankNumV.setText(str);
                    Editable etable = mBankNumV.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }

        });
        mBankNameV.setText(TextUtils.isEmpty(bankName) ? "" : bankName);
        // The watcher is already attached, so the spaced number set here also passes through
        // afterTextChanged, which rebuilds the same grouping.
        if (TextUtils.isEmpty(bankNo)) {
            mBankNumV.setText("");
        } else {
            // Expects at least 16 characters. Exactly 16 give four groups, and everything after
            // the sixteenth goes into a fifth group, e.g. "1234567890123456789" shows as "1234
            // 5678 9012 3456 789".
            if (bankNo.length() == 16) {
                mBankNumV.setText(bankNo.substring(0, 4) + " " + bankNo.substring(4, 8) +
                        " " + bankNo.substring(8, 12) + " " + bankNo.substring(12, 16));
            } else {
                mBankNumV.setText(bankNo.substring(0, 4) + " " + bankNo.substring(4, 8) +
                        " " + bankNo.substring(8, 12) + " " + bankNo.substring(12, 16) + " "
                        + bankNo.substring(16, bankNo.length()));
            }
        }
        mChildName.setText(TextUtils.isEmpty(childBank) ? "" : childBank);
        etRealName.setText(TextUtils.isEmpty(realName) ? "" : realName);
        mBankNumV.requestFocus();
    }

    /**
     * Checks run in the order bank, branch, number, name, and the first failure shows its message
     * and returns, so each tap shows at most one message.
     */
    private void onClickSubmit() {
        String backName = mBankNameV.getText().toString();
        // The bank name is passed untrimmed to mAdapter.contain, whose data comes from
        // requestBankList.
        if (!mAdapter.contain(backName)) {
            shortToast("请选择银行");
            return;
        }
        String childBank = mChildName.getText().toString().trim();
        if (TextUtils.isEmpty(childBank)) {
            shortToast("请输入支行名称");
            return;
        }
        // The watcher's spaces are removed before the length check, so only 16- or 19-character
        // numbers pass, and this unspaced form is what gets sent and returned.
        String num = mBankNumV.getText().toString().replace(" ", "");
        if (num.length() != 16 && num.length() != 19) {
            shortToast("请输入正确的银行卡号");
            return;
        }

        String realName = etRealName.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            shortToast("请输入真实姓名");
            return;
        }

        requestBind(backName, childBank, num, realName);
    }

    private void requestBind(final String bankName, final String childBank, final String num, String realname) {
        showProgressDialog(R.string.loading, true);
        ServiceUserImp.bindcard(bankName, childBank, num, realname, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                dismissProgressDialog();
                // Only a server-side success returns a result: a Bank with the submitted name and
                // unspaced number goes back under "result" with RESULT_OK before the screen
                // closes. Otherwise the server's message is shown and the form stays open for
                // another try.
                if (responseBase.isSucceed()) {
                    Bank bank = new Bank();
                    bank.setBankname(bankName);
                    bank.setNum(num);
                    Intent intent = new Intent();
                    intent.putExtra("result", bank);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    shortToast(responseBase.getInfo());
                }
            }

            // A network failure closes the dialog, says so and leaves the form as it was.
            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                shortToast(R.string.error_failed);
            }
        });
    }

    private void requestBankList() {
        // Runs without a progress dialog, so the form can be used while the list loads; on failure
        // the adapter receives no banks.
        ServiceCommonImp.banklist(new Callback<ResponseT<List<Bank>>>() {
            @Override
            public void success(ResponseT<List<Bank>> responsT, Response response) {
                if (responsT.isSucceed()) {

                    List<Bank> banks = responsT.getData();
                    mAdapter.setData(banks);

                } else {
                    shortToast(responsT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                shortToast("获取银行列表失败，请稍后再试");
            }
        });
    }

}
