/*
 * Shows the user's coin balance, converts it into three display currencies, lists past withdrawals
 * fetched from the server and sends new withdrawal requests. onCreate copies the first local
 * database record into Appconfig statics, builds the two dialogs and the history list, then calls
 * loadWithdrawList. The withdraw dialog's submit button runs submitWithdraw, which checks the
 * input and posts the request with a ClearBalanceCallback; on success that callback zeroes the
 * balance and calls loadWithdrawList again. The history lives in the static withdrawList, which
 * the adapter reads directly, so each reload clears it first and refills it in the network
 * callback.
 */
package com.lanmedor.dailywatch.earn.withdraw;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.hariprasanths.bounceview.BounceView;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;
import com.lanmedor.dailywatch.earn.extracoin.MultiActivityAdGateClickListener;
import com.lanmedor.dailywatch.earn.flipcard.FlipNavListener;
import com.lanmedor.dailywatch.earn.giftbox.AllgiftClickListener;
import com.lanmedor.dailywatch.earn.giftbox.GiftPaytmClickListener;
import com.lanmedor.dailywatch.earn.giftbox.GiftPlaystationClickListener;
import com.lanmedor.dailywatch.earn.giftbox.GiftVisaClickListener;
import com.lanmedor.dailywatch.earn.model.Db_model;
import com.lanmedor.dailywatch.earn.model.WithdrawGet;
import com.lanmedor.dailywatch.earn.model.Withdrawfield;
import com.lanmedor.dailywatch.earn.retrofit.ApiInterface;
import com.lanmedor.dailywatch.earn.retrofit.RetrofitClient;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Acitivity_Withdraw extends AppCompatActivity {
    /**
     * Starts as "Paytm" and is changed only by onRadioButtonClicked; it is sent as the "method"
     * field, and the value "Paypal" also makes the mail field required and sent.
     */
    public String paymentMethod = "Paytm";
    public WithdrawAdapter adapter;
    public RecyclerView recyclerView;
    public RelativeLayout redeemButton, instantRedeemView;
    /**
     * Static, so every instance of this screen and the adapter share one list; loadWithdrawList
     * clears it before refilling so a second load does not show rows twice.
     */
    public static ArrayList<Withdrawfield> withdrawList = new ArrayList<>();
    public ScratchDbHelper database;
    public Dialog redeemDialog, quickWithdrawDialog;
    public ProgressBar progressBar;
    public TextView noDataText, balanceText;
    public EditText mobileInput, mailInput, coinInput;
    public TextView dollarText, rupeeText, euroText;
    public ArrayList<Db_model> userRecords = new ArrayList<>();

    /**
     * Wraps the base context with ViewPump so view inflation on this screen passes through
     * ViewPump's interceptors.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);

        database = new ScratchDbHelper(getApplicationContext());
        // Expects the local table to hold at least one record; only the first row is read, and it
        // supplies the user key, balance and impression count.
        userRecords = database.queryAll();
        userRecords.get(0).getName();
        String buttonText = Appconfig.buttonText;
        // This value is sent as the "mob" field in both the withdrawal and the history requests,
        // so it must be set before either runs.
        Appconfig.currentAdProvider = userRecords.get(0).getMob();
        userRecords.get(0).getCounty_name();
        userRecords.get(0).getCounty_number();
        Appconfig.coinBalance = userRecords.get(0).getCoin();
        Appconfig.interstitialIntervalSeconds = userRecords.get(0).getImpression();

        rupeeText = findViewById(R.id.rupees);
        dollarText = findViewById(R.id.dollar);
        euroText = findViewById(R.id.yuro);
        ImageView backButton = findViewById(R.id.back);
        instantRedeemView = findViewById(R.id.instant_redeem_view);
        // Stays hidden until the history request succeeds, and loadWithdrawList hides it again on
        // any failure.
        instantRedeemView.setVisibility(View.GONE);
        backButton.setOnClickListener(new MultiActivityAdGateClickListener(this, 3));
        balanceText = findViewById(R.id.balance_txt);
        recyclerView = findViewById(R.id.recycleview_redeem);
        progressBar = findViewById(R.id.processbar);
        progressBar.setVisibility(View.GONE);
        noDataText = findViewById(R.id.txt_redeem);

        // Display the current balance
        balanceText.setText("" + Appconfig.coinBalance);

        // Each dialog is built in its own try block, so a failure while building one still lets
        // the other dialog and the rest of the screen set up.
        try {
            // Initialize the redeem dialog
            redeemDialog = new Dialog(Acitivity_Withdraw.this);
            Objects.requireNonNull(redeemDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            redeemDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            redeemDialog.setCancelable(true);
            redeemDialog.setContentView(R.layout.dialog_withdraw);
            mobileInput = redeemDialog.findViewById(R.id.mnumber);
            mailInput = redeemDialog.findViewById(R.id.mail);
            coinInput = redeemDialog.findViewById(R.id.txt_coin);
            TextView noticeText = redeemDialog.findViewById(R.id.notice);
            // The notice and submitWithdraw both use Appconfig.requestTimeoutMs as the minimum
            // amount, so the text matches the check.
            noticeText.setText("* To withdraw you must have " + Appconfig.requestTimeoutMs + " in your balance");
            // Prefills the amount with the whole balance; the user can lower it, but
            // submitWithdraw rejects anything above the balance.
            coinInput.setText(Integer.toString(Appconfig.coinBalance));
            RelativeLayout submitButton = redeemDialog.findViewById(R.id.submit);
            BounceView submitBounce = BounceView.addAnimTo(submitButton);
            submitBounce.setScaleForPopOutAnim(1.1f, 1.1f);
            submitButton.setOnClickListener(view -> submitWithdraw());
            ImageView closeButton = redeemDialog.findViewById(R.id.close);
            closeButton.setOnClickListener(new GiftPaytmClickListener(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Initialize the quick withdraw dialog
            quickWithdrawDialog = new Dialog(Acitivity_Withdraw.this);
            Objects.requireNonNull(quickWithdrawDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            quickWithdrawDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            quickWithdrawDialog.setCancelable(true);
            quickWithdrawDialog.setContentView(R.layout.dialog_quickwithdraw);
            RelativeLayout rateUsButton = quickWithdrawDialog.findViewById(R.id.rateus);
            BounceView rateUsBounce = BounceView.addAnimTo(rateUsButton);
            rateUsBounce.setScaleForPopOutAnim(1.1f, 1.1f);
            ImageView closeButton = quickWithdrawDialog.findViewById(R.id.close);
            BounceView closeBounce = BounceView.addAnimTo(closeButton);
            closeBounce.setScaleForPopOutAnim(1.1f, 1.1f);
            rateUsButton.setOnClickListener(new GiftPlaystationClickListener(this, 1));
            closeButton.setOnClickListener(new GiftVisaClickListener(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set up redeem button with animation and listener
        redeemButton = findViewById(R.id.btn_redeem);
        BounceView redeemBounce = BounceView.addAnimTo(redeemButton);
        redeemBounce.setScaleForPopOutAnim(1.1f, 1.1f);
        redeemButton.setOnClickListener(new AllgiftClickListener(this, 2));

        // Initialize the RecyclerView with the withdrawal list
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the static list itself, so later additions and removals in
        // loadWithdrawList are what the RecyclerView shows.
        this.adapter = new WithdrawAdapter(withdrawList);
        recyclerView.setAdapter(this.adapter);

        // Set up instant redeem button with click listener
        instantRedeemView.setOnClickListener(new FlipNavListener(this, 1));

        // Load the withdrawal list
        loadWithdrawList();

        // Display the current balance in different currencies
        rupeeText.setText(String.format("₹ %.2f", (float) Appconfig.coinBalance / 6));
        dollarText.setText(String.format("$ %.2f", (float) Appconfig.coinBalance / 350));
        euroText.setText(String.format(" € %.2f", (float) Appconfig.coinBalance / 550));
    }

    // Handle the selection of the payment method from the radio buttons
    @SuppressLint("NonConstantResourceId")
    public void onRadioButtonClicked(View view) {
        // Only a checked button changes paymentMethod, but the hint and mail visibility are
        // updated either way; an id that matches no case changes nothing.
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.Paytm:
                if (checked) {
                    paymentMethod = "Paytm";
                }
                mobileInput.setHint("Enter paytm number");
                mailInput.setVisibility(View.GONE);
                break;
            case R.id.Paypal:
                if (checked) {
                    paymentMethod = "Paypal";
                }
                mobileInput.setHint("Enter Paypal number");
                // Only Paypal shows the mail field, matching submitWithdraw, which requires and
                // sends mail only for that method.
                mailInput.setVisibility(View.VISIBLE);
                break;
            case R.id.Phonepe:
                if (checked) {
                    paymentMethod = "Phonepe";
                }
                mobileInput.setHint("Enter phonepe number");
                mailInput.setVisibility(View.GONE);
                break;
        }
    }

    // Send the withdrawal request: the amount must be at least the minimum the notice shows and
    // no more than the balance. ClearBalanceCallback clears the balance and reloads the history.
    public final void submitWithdraw() {
        // Checks run in order: payment details, then the minimum, then the balance, and the first
        // failure shows a toast and stops without a network call.
        String number = mobileInput.getText().toString().trim();
        String mail = mailInput.getText().toString().trim();
        int coin;
        try {
            coin = Integer.parseInt(coinInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Text that is not an integer becomes 0 and then goes through the minimum check like
            // any other amount.
            coin = 0;
        }
        if (number.isEmpty() || ("Paypal".equals(paymentMethod) && mail.isEmpty())) {
            Toast.makeText(this, "Enter your " + paymentMethod + " details", Toast.LENGTH_SHORT).show();
            return;
        }
        // With a minimum of 100 and a balance of 500, entering 50 stops here and entering 600
        // stops at the balance check below with "You have only 500 coins".
        if (coin < Appconfig.requestTimeoutMs) {
            Toast.makeText(this, "To withdraw you must have " + Appconfig.requestTimeoutMs + " in your balance", Toast.LENGTH_SHORT).show();
            return;
        }
        if (coin > Appconfig.coinBalance) {
            Toast.makeText(this, "You have only " + Appconfig.coinBalance + " coins", Toast.LENGTH_SHORT).show();
            return;
        }
        ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mob", Appconfig.currentAdProvider);
        hashMap.put("coin", Integer.toString(coin));
        hashMap.put("method", paymentMethod);
        hashMap.put("mob_pay", number);
        if ("Paypal".equals(paymentMethod)) {
            hashMap.put("mail", mail);
        }
        // The endpoint path is kept in Appconfig as URL-safe Base64 without padding or line
        // breaks, and is decoded into a String just before the call.
        byte[] encodedBytes = Base64.decode(Appconfig.insertwithdraw(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        apiService.Parameter(new String(encodedBytes), hashMap).enqueue(new ClearBalanceCallback(this));
    }

    // Load the withdrawal list from the server
    public final void loadWithdrawList() {
        // The spinner shows until the response or failure callback hides it, and every branch
        // below hides it.
        progressBar.setVisibility(View.VISIBLE);
        try {
            // Clears the shared list and tells the adapter right away, so the RecyclerView never
            // shows rows that are no longer in the list while the request is pending.
            if (!Acitivity_Withdraw.withdrawList.isEmpty()) {
                Acitivity_Withdraw.withdrawList.clear();
                WithdrawAdapter withdrawAdapter = this.adapter;
                if (withdrawAdapter != null) {
                    withdrawAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        noDataText.setVisibility(View.GONE);
        ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mob", Appconfig.currentAdProvider);
        byte[] encodedBytes = Base64.decode(Appconfig.getwithdrawlist(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        apiService.WithdrawList(new String(encodedBytes), hashMap).enqueue(new Callback<WithdrawGet>() {
            @Override
            public void onResponse(@NonNull Call<WithdrawGet> call, @NonNull Response<WithdrawGet> response) {
                if (response.isSuccessful()) {
                    try {
                        WithdrawGet withdrawGet = response.body();
                        if (withdrawGet != null) {
                            // Only a success field equal to "true", ignoring case, fills the list;
                            // any other value, a null body, an HTTP error, a thrown exception or a
                            // failed call shows the no-data text and hides the instant redeem
                            // view.
                            if ("true".equalsIgnoreCase(withdrawGet.success)) {
                                Acitivity_Withdraw.withdrawList.addAll(withdrawGet.items);
                                // Setting the same adapter again makes the RecyclerView drop its
                                // current views and rebind from the list filled just above.
                                recyclerView.setAdapter(adapter);
                                progressBar.setVisibility(View.GONE);
                                noDataText.setVisibility(View.GONE);
                                instantRedeemView.setVisibility(View.VISIBLE);
                            } else {
                                noDataText.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                instantRedeemView.setVisibility(View.GONE);
                            }
                        } else {
                            noDataText.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            instantRedeemView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        noDataText.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        instantRedeemView.setVisibility(View.GONE);
                    }
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    instantRedeemView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<WithdrawGet> call, @NonNull Throwable t) {
                noDataText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                instantRedeemView.setVisibility(View.GONE);
            }
        });
    }
}
