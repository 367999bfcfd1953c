/*
 * Shows OptionBean rows as a single-choice list with a checked or unchecked icon. The selected
 * index starts from each bean's isChecked flag as rows bind. A row tap moves that flag on the
 * shared beans, redraws every row and then calls the listener set through setOnClickItem.
 */
package com.telnevel.alarmclock.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnevel.alarmclock.R
import com.telnevel.alarmclock.bean.OptionBean
import com.telnevel.alarmclock.databinding.ItemOptionBinding

class OptionAdapter(private val mContext: Context) : RecyclerView.Adapter<OptionAdapter.ViewHolder>() {
    private var clickItem: OnClickItem? = null
    private var oldIndex = 0
    private var mData: List<OptionBean> = ArrayList()
    fun setData(dataList: List<OptionBean>) {
        mData = dataList
        notifyDataSetChanged()
    }

    /**
     * Reads the bean at the current index, so the list must not be empty; until a checked row has
     * bound, this is index 0.
     */
    val selectedOption: OptionBean
        get() = mData[oldIndex]

    //创建
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    //数据的绑定
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mData[position]
        with(holder.binding) {
            line.setVisibility(if (position == 0) View.GONE else View.VISIBLE)
            tvOption.setText(bean.name)
            root.setOnClickListener {
                // Tapping the selected row does nothing. Otherwise the old bean is unchecked
                // first, so only one flag stays set, and the full refresh redraws both icons.
                if (oldIndex == position) return@setOnClickListener
                mData[oldIndex].isChecked = false
                bean.isChecked = true
                oldIndex = position
                notifyDataSetChanged()
                clickItem?.onItemClick(bean)
            }
            if (bean.isChecked) {
                oldIndex = position
                ivOption.setImageResource(R.drawable.ic_checked)
            } else {
                ivOption.setImageResource(R.drawable.ic_unchecked)
            }

        }

    }

    override fun getItemCount(): Int {
        return mData.size
    }

    class ViewHolder(var binding: ItemOptionBinding) : RecyclerView.ViewHolder(binding.root)
    interface OnClickItem {
        fun onItemClick(bean: OptionBean)
    }

    fun setOnClickItem(clickItem: OnClickItem?) {
        this.clickItem = clickItem
    }
}
