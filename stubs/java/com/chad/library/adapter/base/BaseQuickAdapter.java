// Small replacement for the BaseRecyclerViewAdapterHelper library's adapter, written for this project.
package com.chad.library.adapter.base;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a caller-owned list. All header views share one full-width row at
 * adapter position 0 and all footer views one row after the data; listener positions are data
 * positions (header row not counted).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_DATA = 0;
    private static final int TYPE_HEADER = 0x10000111;
    private static final int TYPE_FOOTER = 0x10000333;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private OnItemClickListener itemClickListener;
    private OnItemChildClickListener itemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private int preLoadNumber = 1;
    private boolean loading;
    private boolean loadEnd;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    /** Replaces the list (held, not copied) and resets the load-more state. */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        loading = false;
        loadEnd = false;
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        boolean newRow = headerRowCount() == 0;
        if (headerLayout == null) {
            headerLayout = newRowLayout(header);
        }
        headerLayout.addView(header);
        if (newRow) {
            notifyItemInserted(0);
        }
    }

    public void addFooterView(View footer) {
        boolean newRow = footerRowCount() == 0;
        if (footerLayout == null) {
            footerLayout = newRowLayout(footer);
        }
        footerLayout.addView(footer);
        if (newRow) {
            notifyItemInserted(headerRowCount() + data.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        itemChildClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        // The RecyclerView is not needed: requests are posted to the main looper.
        loadMoreListener = listener;
    }

    /** Load more is asked for when a data row at most this many rows from the end is bound. */
    public void setPreLoadNumber(int preLoadNumber) {
        if (preLoadNumber >= 0) {
            this.preLoadNumber = preLoadNumber;
        }
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public void loadMoreEnd() {
        loading = false;
        loadEnd = true;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return headerRowCount() + data.size() + footerRowCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = headerRowCount();
        if (position < headers) {
            return TYPE_HEADER;
        }
        return position - headers < data.size() ? TYPE_DATA : TYPE_FOOTER;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            view = detached(headerLayout);
        } else if (viewType == TYPE_FOOTER) {
            view = detached(footerLayout);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }
        BaseViewHolder holder = new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType == TYPE_DATA) {
            view.setOnClickListener(v -> {
                int position = dataPosition(holder.getAdapterPosition());
                if (itemClickListener != null && position >= 0) {
                    itemClickListener.onItemClick(this, v, position);
                }
            });
        }
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (getItemViewType(position) != TYPE_DATA) {
            return;
        }
        int dataPosition = position - headerRowCount();
        convert(holder, data.get(dataPosition));
        if (loadMoreListener != null && !loading && !loadEnd
                && data.size() - 1 - dataPosition <= preLoadNumber) {
            loading = true;
            // Posted, not called: the listener may change the data and notify, which RecyclerView
            // forbids during layout.
            new Handler(Looper.getMainLooper()).post(loadMoreListener::onLoadMoreRequested);
        }
    }

    // ---- internals ----

    void dispatchChildClick(View view, int adapterPosition) {
        int position = dataPosition(adapterPosition);
        if (itemChildClickListener != null && position >= 0) {
            itemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    /** Data index for an adapter position, or -1 for header, footer or no position. */
    private int dataPosition(int adapterPosition) {
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return -1;
        }
        int position = adapterPosition - headerRowCount();
        return position >= 0 && position < data.size() ? position : -1;
    }

    private int headerRowCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int footerRowCount() {
        return footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private static LinearLayout newRowLayout(View first) {
        LinearLayout layout = new LinearLayout(first.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /** A header/footer row view can sit in only one parent; take it out of a stale one. */
    private static View detached(View row) {
        if (row.getParent() instanceof ViewGroup) {
            ((ViewGroup) row.getParent()).removeView(row);
        }
        return row;
    }
}
