/*
 * Backs a RecyclerView with a list of items and leaves only the binding to subclasses.
 * onCreateViewHolder builds each item view through onCreateView and attaches one shared click
 * listener and one shared long-click listener. onBindViewHolder tags the view with its position so
 * those listeners can report it. The data methods only change the list, so callers must then call
 * a notify method; the ones ending in 2 also forward the change to an optional
 * OnDataSetChangeCallback.
 */
package com.ixnetor.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {

	/**
	 * Stays null until setData or an addData call creates it, and getItemCount reports 0 while it
	 * is null.
	 */
	protected List<T> mData;
	protected Context mContext;
	protected LayoutInflater mInflater;
	private OnItemClickListener mOnItemClickListener;
	private OnItemLongClickListener mOnItemLongClickListener;
	private OnDataSetChangeCallback dataSetChangeCallback;
	/**
	 * Shared by every item view; it reports the position stored under POS_TAG_ID at the last bind,
	 * not a freshly computed adapter position.
	 */
	private View.OnClickListener mOnClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final int position= (int) v.getTag(POS_TAG_ID);
			if(mOnItemClickListener !=null){
				mOnItemClickListener.onItemClick(v,position);
			}
		}
	};
	/**
	 * Key that onBindViewHolder writes each item view's position under and that both shared
	 * listeners read back.
	 */
	private final static int POS_TAG_ID= 1<<28;
	private View.OnLongClickListener mOnLongClickListener=new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			final int position= (int) v.getTag(POS_TAG_ID);
			boolean isLongClickEven=false;
			if(mOnItemLongClickListener !=null){
				mOnItemLongClickListener.onItemLongClick(v,position);
				isLongClickEven=true;
			}
			// True, which consumes the long press, only when a listener is set; otherwise the
			// press is left unhandled.
			return isLongClickEven;
		}
	};

	public BaseRecyclerAdapter(Context mContext) {
		this.mContext = mContext;
		mInflater=LayoutInflater.from(mContext);
	}
	public void clearData(){
		if(mData!=null){
			mData.clear();
		}
	}

	@Override
	public int getItemCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view=onCreateView(parent,viewType);
		view.setOnClickListener(mOnClickListener);
		view.setOnLongClickListener(mOnLongClickListener);
		final ViewHolder holder=new ViewHolder(view);
		onViewHolderCreated(holder,viewType);
		return holder;
	}
	public void setDataSetChangeCallback(OnDataSetChangeCallback dataSetChangeCallback) {
		this.dataSetChangeCallback = dataSetChangeCallback;
	}

	/**
	 * By default treats viewType as a layout resource id, so getItemViewType must return layout
	 * ids unless this is overridden.
	 */
	protected View onCreateView(ViewGroup parent, int viewType) {
		return mInflater.inflate(viewType, parent, false);
	}

	@Override
	public final void onBindViewHolder(ViewHolder holder, int position) {
		holder.itemView.setTag(POS_TAG_ID,position);
		if(position<mData.size()){
			onBindViewHolder(holder,mData.get(position),position);
		}else{
			onBindViewHolder(holder,null,position);
		}
	}
	/**
	 * Null when no list exists yet; an out-of-range position throws from List.get.
	 */
	public T getItem(int position){
		return mData==null?null:mData.get(position);
	}
	public void onViewHolderCreated(final ViewHolder holder, final int viewType) {

	}

	public abstract void onBindViewHolder(ViewHolder holder, T t, final int position);

	public static class ViewHolder extends RecyclerView.ViewHolder {
		private SparseArray<View> viewMap=new SparseArray<>();
		public ViewHolder(View itemView) {
			super(itemView);
		}
		/**
		 * Finds a child once and caches it by id, but a miss is not cached and is retried on the
		 * next call. The cast is unchecked, so asking for the wrong view class fails where the
		 * result is used.
		 */
		public <T extends View> T get(int id){
			View view= viewMap.get(id);
			if(view==null){
				view=itemView.findViewById(id);
				if(view!=null){
					viewMap.put(id,view);
				}
			}
			return (T) view;
		}
	}
	/**
	 * A null argument is ignored and the current items stay. Otherwise the elements are copied
	 * into the adapter's own list, so later changes to the caller's list are not seen.
	 */
	public void setData(List<T> data){
		if(data!=null){
			if(mData==null){
				mData=new ArrayList<>();
			}
			mData.clear();
			mData.addAll(data);
		}
	}
	/**
	 * Null items are skipped, and index must lie within 0..size or List.add throws.
	 */
	public void addData(int index,T data){
		if(mData==null){
			mData=new ArrayList<>();
		}
		if(data!=null){
			mData.add(index,data);
		}

	}
	public void addData(T data){
		if(mData==null){
			mData=new ArrayList<>();
		}
		mData.add(data);
	}
	public void addData(int index,List<T> data){
		if(mData==null){
			mData=new ArrayList<>();
		}
		mData.addAll(index,data);
	}
	public void addData(List<T> data){
		if(mData==null){
			mData=new ArrayList<>();
		}
		if(data!=null){
			mData.addAll(data);
		}
	}
	public boolean removeData(T data){
		return mData!=null?mData.remove(data):false;
	}
	public boolean removeData(int pos){
		// Returns false when the removed element was null, even though it was removed.
		return mData!=null&&mData.remove(pos)!=null;
	}
	public interface OnItemClickListener {
		void onItemClick(View view,int position);
	}
	public void setOnItemClickListener(OnItemClickListener listener){
		mOnItemClickListener =listener;
	}
	public interface OnItemLongClickListener {
		void onItemLongClick(View view,int position);
	}
	public void setOnItemLongClickListener(OnItemLongClickListener listener){
		mOnItemLongClickListener =listener;
	}

	/**
	 * Notifies RecyclerView first, then the callback's matching hook, then onAllChange; the other
	 * methods ending in 2 follow the same order.
	 */
	public void notifyDataSetChanged2(){
		notifyDataSetChanged();
		if(dataSetChangeCallback !=null){
			dataSetChangeCallback.onChanged();
			dataSetChangeCallback.onAllChange();
		}
	}
	public void notifyItemRangeChanged2(int positionStart, int itemCount) {
		notifyItemRangeChanged(positionStart,itemCount);
		if(dataSetChangeCallback !=null){
			dataSetChangeCallback.onItemRangeChanged(positionStart,itemCount);
			dataSetChangeCallback.onAllChange();
		}
	}
	public void notifyItemRangeInserted2(int positionStart, int itemCount) {
		notifyItemRangeInserted(positionStart,itemCount);
		if(dataSetChangeCallback !=null){
			dataSetChangeCallback.onItemRangeInserted(positionStart,itemCount);
			dataSetChangeCallback.onAllChange();
		}
	}
	public void notifyItemRangeRemoved2(final int positionStart, final int itemCount) {
		notifyItemRangeRemoved(positionStart,itemCount);
		if(dataSetChangeCallback !=null){
			dataSetChangeCallback.onItemRangeRemoved(positionStart,itemCount);
			dataSetChangeCallback.onAllChange();
		}
	}
	/**
	 * Each hook is an empty default, so a subclass overrides only what it needs; onAllChange
	 * follows every specific hook.
	 */
	public static abstract class OnDataSetChangeCallback {
		public void onChanged() {}
		public void onItemRangeChanged(int positionStart, int itemCount) {}
		public void onItemRangeInserted(int positionStart, int itemCount) {}
		public void onItemRangeRemoved(int positionStart, int itemCount) {}
		public void onAllChange(){}
	}
}
