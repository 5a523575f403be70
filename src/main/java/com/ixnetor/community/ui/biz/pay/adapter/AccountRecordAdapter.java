/*
 * Binds a list of Row values to the item_account_record layout, showing the title, an optional sub
 * line and the value. Clicks on a row are passed to one listener together with the row's current
 * position. Callers replace the whole list through setRows.
 */
package com.ixnetor.community.ui.biz.pay.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.community.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the account screens (orders, products, income, invitations, tasks): a title with a line
 * below it, and a value on the right.
 */
public class AccountRecordAdapter extends RecyclerView.Adapter<AccountRecordAdapter.Holder> {

    /**
     * Each Row is one immutable display row: the screens fill title, sub and value from their own
     * records and keep the record itself in data.
     */
    public static class Row {
        public final String title;
        public final String sub;
        public final String value;
        /** What a click on the row is about (a product, a task...). */
        public final Object data;

        public Row(String title, String sub, String value, Object data) {
            this.title = title;
            this.sub = sub;
            this.value = value;
            this.data = data;
        }
    }

    public interface OnRowClickListener {
        void onRowClick(Row row, int position);
    }

    private final List<Row> rows = new ArrayList<>();
    private OnRowClickListener listener;

    public void setOnRowClickListener(OnRowClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given rows into the adapter's own list, so later changes to newRows do not change
     * what is shown; newRows must not be null.
     */
    public void setRows(List<Row> newRows) {
        rows.clear();
        rows.addAll(newRows);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_record, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Row row = rows.get(position);
        holder.title.setText(row.title);
        holder.sub.setText(row.sub);
        // A null or empty sub hides its line, so the title stands alone instead of leaving a blank
        // gap.
        holder.sub.setVisibility(row.sub == null || row.sub.isEmpty() ? View.GONE : View.VISIBLE);
        holder.value.setText(row.value);
        // With no listener the click handler is set to null, so a recycled holder keeps no handler
        // from an earlier bind.
        holder.itemView.setOnClickListener(listener == null ? null : v -> {
            // The position is read at click time rather than captured at bind, because rows may
            // have moved since; NO_POSITION means the holder is no longer tied to a row, and the
            // click is ignored.
            int at = holder.getAdapterPosition();
            if (at != RecyclerView.NO_POSITION) {
                listener.onRowClick(rows.get(at), at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView sub;
        final TextView value;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_record_title);
            sub = (TextView) itemView.findViewById(R.id.tv_record_sub);
            value = (TextView) itemView.findViewById(R.id.tv_record_value);
        }
    }
}
