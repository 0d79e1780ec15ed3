package com.ZenveVo.TTSTekaTekiSilangOffline2019.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.R;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.listener.ResultCallback;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.model.ItemPaket;

import java.util.ArrayList;

/**
 * One row per pack: its name (the file name without ".txt") and "Terbuka open / total TTS". A tap
 * reports the pack's file name and its total to the listener.
 */
public class PaketAdapter extends RecyclerView.Adapter<PaketAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<ItemPaket> pakets;
    private ResultCallback listener;

    public PaketAdapter(Context context, ArrayList<ItemPaket> pakets) {
        this.context = context;
        this.pakets = pakets;
    }

    public void setOnPaketClickListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_paket, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ItemPaket item = pakets.get(position);
        holder.title.setText(item.getTitle().replace(".txt", ""));
        // The stored open count can run ahead of the pack's size; no more than all are shown open.
        int open = Math.min(item.getTerbuka(), item.getTotal());
        holder.info.setText("Terbuka " + open + " / " + item.getTotal() + " TTS");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.handle(item.getTitle(), item.getTotal());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return pakets.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView info;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtPaketTitle);
            info = itemView.findViewById(R.id.txtPaketInfo);
        }
    }
}
