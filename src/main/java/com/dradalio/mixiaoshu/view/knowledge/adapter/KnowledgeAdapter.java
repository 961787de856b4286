/*
 * Binds knowledge items of any ListDTO subtype into rows of a layout the caller chooses. Each row
 * shows the title and the like, collect and comment counts, with a state prefix. A row tap opens
 * the details screen for the item's id. Like and collect taps reach the presenter only if one was
 * set, and they pass the item id and the row's current position so the reply can update the right
 * entry. The list is stored by reference, so the owner changes it and then calls the notify
 * methods.
 */
package com.dradalio.mixiaoshu.view.knowledge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradalio.mixiaoshu.R;
import com.dradalio.mixiaoshu.constant.JumpActivity;
import com.dradalio.mixiaoshu.model.knowledge.KnowledgeListBean;
import com.dradalio.mixiaoshu.persenter.knowledge.KnowledgePresenter;

import java.util.List;

/**
 * Knowledge items: title and like, collect and comment counts. Tapping an item opens its details;
 * with a presenter set, like and collect send their request with the item's id and position.
 */
public class KnowledgeAdapter<T extends KnowledgeListBean.ListDTO> extends RecyclerView.Adapter<KnowledgeAdapter.ViewHolder> {
    private final Context context;
    private final List<T> list;
    private final int layoutId;
    /**
     * Optional; without it, like and collect taps do nothing.
     */
    private KnowledgePresenter presenter;

    public KnowledgeAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public void setPresenter(KnowledgePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout must contain titleTv, likeTv, collectTv and commentTv, which the ViewHolder
        // looks up.
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = list.get(position);
        holder.titleTv.setText(item.getTitle());
        // The prefix changes with the state, for example 已点赞 12 when liked and 点赞 12 when not.
        holder.likeTv.setText((item.isIsLike() ? "已点赞 " : "点赞 ") + item.getLikeCount());
        holder.collectTv.setText((item.isIsCollect() ? "已收藏 " : "收藏 ") + item.getCollectCount());
        holder.commentTv.setText("评论 " + item.getCommentCount());
        holder.itemView.setOnClickListener(v -> JumpActivity.jumpKnowledgeDetailsActivity(context, item.getId()));
        holder.likeTv.setOnClickListener(v -> {
            // getAdapterPosition is read at tap time, so it gives the row's position at that
            // moment, not the one at bind time.
            if (presenter != null) presenter.knowledgeLikeIt(item.getId(), holder.getAdapterPosition());
        });
        holder.collectTv.setOnClickListener(v -> {
            if (presenter != null) presenter.knowledgeCollectIt(item.getId(), holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four text views once per inflated row, so binding does not search the view tree
     * each time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;
        final TextView likeTv;
        final TextView collectTv;
        final TextView commentTv;

        ViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.titleTv);
            likeTv = itemView.findViewById(R.id.likeTv);
            collectTv = itemView.findViewById(R.id.collectTv);
            commentTv = itemView.findViewById(R.id.commentTv);
        }
    }
}
