/*
 * Shows the pieces of a picture puzzle and keeps their order in step with drag moves. The caller
 * reports each finished move through onMoveFinished. That method reorders the list, notifies the
 * view and checks whether the pieces now read in order, firing the Callback set by
 * setPuzzleCallback if so.
 */
package com.telnevel.alarmclock.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnevel.alarmclock.R;
import com.telnevel.alarmclock.bean.PicturePuzzleBean;

import java.util.Collections;
import java.util.List;

public class PicturePuzzleAdapter extends RecyclerView.Adapter<PicturePuzzleAdapter.MyViewHolder> {
    /**
     * Kept by reference, so moves reorder the caller's list too.
     */
    private final List<PicturePuzzleBean> mPieces;
    private Callback callback;

    public PicturePuzzleAdapter(List<PicturePuzzleBean> pieces) {
        this.mPieces = pieces;
    }

    public void setPuzzleCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_picture_puzzle, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PicturePuzzleBean piece = mPieces.get(position);
        holder.imageView.setImageBitmap(piece.getBitmap());
        // Four pieces get cells 480 px tall; any other count gets 320 px.
        int height = mPieces.size() == 4 ? 480 : 320;
        holder.imageView.getLayoutParams().height = height;
        holder.imageView.requestLayout();
    }

    @Override
    public int getItemCount() {
        return mPieces.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }

    /**
     * 数据交换
     */
    public void onMoveFinished(int fromPosition, int toPosition) {
        // Adjacent swaps shift the piece instead of trading two places, matching notifyItemMoved.
        // E.g. moving 0 to 2 in A,B,C gives B,A,C and then B,C,A.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mPieces, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mPieces, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        //检测是否完成拼图
        if (success()) {
            Log.e("---SSS", "---拼接成功---");
            if (callback != null) {
                callback.success();
            }
        }
    }

    /**
     * 检测是否拼接成功
     */
    public boolean success() {
        // Joins each piece's index in list order, e.g. indices 1,3,2 give "132". Only "123",
        // "1234" or "123456" count as solved, covering three, four and six pieces.
        String index = "";
        for (int i = 0; i < mPieces.size(); i++) {
            Log.e("---SSS", "---index:" + mPieces.get(i).getIndex());
            index += mPieces.get(i).getIndex();
        }
        return index.equals("123") || index.equals("1234") || index.equals("123456");
    }


    //成功回调
    public interface Callback {
        /**
         * Fired only from onMoveFinished, never from calling success directly.
         */
        void success();
    }
}
