/*
 * Binds withdrawal history entries to rows of a vertical RecyclerView, one row per entry. Each row
 * shows a running number plus the entry's coin amount, status, method and date. The adapter keeps
 * the list it was given rather than a copy, so the activity's clearing and refilling of that list
 * decides what is shown, as long as the adapter is notified or set again.
 */
package com.lanmedor.dailywatch.earn.withdraw;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.model.Withdrawfield;

import java.util.ArrayList;

public final class WithdrawAdapter extends RecyclerView.Adapter {
    public final ArrayList<Withdrawfield> items;

    public WithdrawAdapter(ArrayList<Withdrawfield> arrayList) {
        this.items = arrayList;
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // An exception while binding is caught, so one bad entry can leave its row partly filled
        // without stopping the rest of the list.
        try {
            Withdrawfield withdrawfield = this.items.get(i);
            viewHolder.no.setText(String.valueOf(i + 1));
            viewHolder.coin.setText(withdrawfield.getCoin());
            viewHolder.status.setText(withdrawfield.getStatus());
            viewHolder.method.setText(withdrawfield.getMethod());
            viewHolder.datetime.setText(withdrawfield.getDatetime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        // Reads the size of the shared list on every call, so clearing it changes the count at
        // once, before any notify call.
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.withdrawlist_item, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the five TextViews once per inflated row, so binding a recycled row only sets text.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView no;
        public TextView coin;
        public TextView status;
        public TextView datetime;
        public TextView method;

        public ViewHolder(View view) {
            super(view);
            no = (TextView) view.findViewById(R.id.no);
            coin = (TextView) view.findViewById(R.id.coin);
            status = (TextView) view.findViewById(R.id.status);
            datetime = (TextView) view.findViewById(R.id.datetime);
            method = (TextView) view.findViewById(R.id.method);
        }
    }
}
