/*
 * List adapter that keeps the rows in one list, inflates each row from getItemLayout and leaves
 * binding to the subclass's convert. Click and long-click listeners are attached when a view
 * holder is created and report the holder's layout position at the moment of the click. The list
 * changes through setItems and addItems, which refresh everything, or through addItem and
 * removeItem, which announce a single insert or removal.
 */
package com.beldario.passenger.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.util.NoRepeatClickListener;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    private Context context;
    /**
     * Never null, since the constructor substitutes an empty list; a list passed to the
     * constructor is kept as it is, so the caller and getItems share it with the adapter.
     */
    private List<T> items;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public BaseRecyclerAdapter(Context context) {
        this(context, null);
    }

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract void convert(BaseRecyclerViewHolder holder, int position, T data);

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces all rows and refreshes the whole list; passing null throws NullPointerException
     * when the copy is made.
     */
    public void setItems(List<T> items) {
        // Copied first, so the list this adapter already holds may be passed in again.
        List<T> newItems = new ArrayList<>(items);
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Appends in place and refreshes the whole list rather than only the new range; a null
     * argument throws.
     */
    public void addItems(List<T> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        // Returns the live list, so a direct change needs a notify call afterwards to reach the
        // screen.
        return items;
    }

    public Context getContext() {
        return context;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View v, int position);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public abstract int getItemLayout(int viewType);

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        // When the list is empty, convert receives null data instead of an element, so it must
        // handle null.
        if (items.size() > 0) {
            convert(holder, position, items.get(position));
        } else {
            convert(holder, position, null);
        }
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final BaseRecyclerViewHolder viewHolder = new BaseRecyclerViewHolder(inflater.inflate(getItemLayout(viewType), parent, false));
        // Listeners are read only here, so one set after holders exist reaches only holders
        // created later.
        if (itemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new NoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View v) {
                    // getLayoutPosition is read at click time, so the position reflects inserts
                    // and removals made since binding.
                    itemClickListener.onItemClick(viewHolder.itemView, viewHolder.getLayoutPosition());
                }
            });
        }
        if (itemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(viewHolder.itemView, viewHolder.getLayoutPosition());
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    public void addItem(int index, T item) {
        // index must lie in 0..size, or the list throws IndexOutOfBoundsException before any
        // notification is sent.
        items.add(index, item);
        notifyItemInserted(index);
    }

    public void removeItem(int index) {
        // index must lie in 0..size-1; the removal notification keeps the other rows' animations.
        items.remove(index);
        notifyItemRemoved(index);
    }
}
