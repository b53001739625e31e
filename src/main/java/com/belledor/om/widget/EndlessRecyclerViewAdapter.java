/*
 * Wraps another RecyclerView adapter and, while appending is on, adds one footer row after its
 * items that shows a loading layout. Binding that footer is what asks the listener for more data.
 * The dataPending flag stops a second request until the caller reports back through onDataReady or
 * restartAppending. onDataReady(false) removes the footer and so ends further requests, and
 * restartAppending brings the footer back.
 */
package com.belledor.om.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belledor.om.R;
import com.rockerhieu.rvadapter.RecyclerViewAdapterWrapper;

import java.util.concurrent.atomic.AtomicBoolean;

public class EndlessRecyclerViewAdapter extends RecyclerViewAdapterWrapper {
    private final Context context;
    private final int pendingViewResId;
    private boolean isDataReady=false;
    private View view;
    /**
     * Decides whether the footer row exists: when true, getItemCount adds one to the wrapped
     * count.
     */
    private AtomicBoolean keepOnAppending;
    private RequestToLoadMoreListener requestToLoadMoreListener;
    public AtomicBoolean dataPending;   // 正在请求数据
    private RecyclerView.Adapter wrapped;

    /**
     * View type returned for the footer; if the wrapped adapter also returned 999,
     * onCreateViewHolder would build footers for those items.
     */
    public static final int TYPE_PENDING = 999;

    /**
     * Uses the default loading layout with appending on and no listener, so binding the footer
     * only sets dataPending and requests nothing.
     */
    public EndlessRecyclerViewAdapter(Context context,
                                      RecyclerView.Adapter wrapped) {
        super(wrapped);
        this.context = context;
        this.pendingViewResId = R.layout.fooder_loading;
        this.keepOnAppending = new AtomicBoolean(true);
        this.wrapped = wrapped;
        dataPending = new AtomicBoolean(false);
    }

    public EndlessRecyclerViewAdapter(Context context,RecyclerView.Adapter wrapped,
                                      RequestToLoadMoreListener requestToLoadMoreListener,
                                      @LayoutRes int pendingViewResId, boolean keepOnLoading) {
        super(wrapped);
        this.context = context;
        this.requestToLoadMoreListener = requestToLoadMoreListener;
        this.pendingViewResId = pendingViewResId;
        this.keepOnAppending = new AtomicBoolean(keepOnLoading);
        this.wrapped = wrapped;
        dataPending = new AtomicBoolean(false);
    }
    public EndlessRecyclerViewAdapter(Context context, RecyclerView.Adapter wrapped,
                                      RequestToLoadMoreListener requestToLoadMoreListener) {
        this(context, wrapped, requestToLoadMoreListener, R.layout.fooder_loading, true);
    }

    private void stopAppending() {
        setKeepOnAppending(false);
    }


    /**
     * Clears dataPending so the next footer bind can request again, then shows or hides the footer
     * according to the flag.
     */
    public void onDataReady(boolean keepOnAppending) {//当keepOnAppending为false 则不会不断加载
        dataPending.set(false);
        isDataReady=keepOnAppending;
        this.setKeepOnAppending(keepOnAppending);
    }
    public boolean getDataReady(){
        return isDataReady;
    }

    /**
     * Besides storing the flag, notifies through the wrapped adapter so the list reads
     * getItemCount again and the footer row appears or goes away.
     */
    private void setKeepOnAppending(boolean newValue) {
        keepOnAppending.set(newValue);
        getWrappedAdapter().notifyDataSetChanged();
    }
    public void restartAppending(){
        dataPending.set(false);
        setKeepOnAppending(true);
    }
    private View getPendingView(ViewGroup parent) {
        // The footer view is inflated once and reused for later PendingViewHolders while no other
        // holder has it attached.
        if (view == null || view.getParent() != null) {
            view = LayoutInflater
                    .from(context)
                    .inflate(pendingViewResId, parent, false);
        }

        return view;
    }

    @Override
    public int getItemCount() {
        int wrappedItemCount = super.getItemCount();
        // Example: 20 wrapped items with appending on give 21 rows, the last being the footer;
        // with appending off, 20.
        return wrappedItemCount + (keepOnAppending.get() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at the index equal to the wrapped count; when appending is off no
        // position reaches that index, so every row maps to the wrapped adapter.
        if (position == getWrappedAdapter().getItemCount()) {
            return TYPE_PENDING ;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PENDING) {
            return new PendingViewHolder(getPendingView(parent));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_PENDING) {
            // Only the first footer bind after a reset fires the listener; later binds, such as
            // after scrolling away and back, do nothing until onDataReady or restartAppending
            // clears the flag.
            if(!dataPending.get()){
                dataPending.set(true);
                if (requestToLoadMoreListener!=null){
                    requestToLoadMoreListener.onLoadMoreRequested();
                }
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public interface RequestToLoadMoreListener {
        void onLoadMoreRequested();
    }

    static class PendingViewHolder extends RecyclerView.ViewHolder {
        public PendingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
