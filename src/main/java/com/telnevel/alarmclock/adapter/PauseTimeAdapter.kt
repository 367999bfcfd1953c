/*
 * Renders OptionBean rows as a single-choice list. Each row shows the bean's name and a checked or
 * unchecked icon, and the divider is hidden on the first row. A tap moves the checked flag from
 * the previous bean to the tapped one, then calls the listener registered with setOnClickItem.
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

class PauseTimeAdapter(private val mContext: Context) : RecyclerView.Adapter<PauseTimeAdapter.ViewHolder>() {
    private var oldIndex = 0
    private var onClickItem: OnClickItem? = null
    private var mData: List<OptionBean> = ArrayList()

    fun setData(dataList: List<OptionBean>) {
        mData = dataList
        notifyDataSetChanged()
    }

    /**
     * Throws on an empty list, since it indexes mData directly.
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
                // The position captured here stays current because notifyDataSetChanged rebinds
                // every row and sets new listeners.
                if (oldIndex == position) return@setOnClickListener
                mData[oldIndex].isChecked = false
                bean.isChecked = true
                oldIndex = position
                notifyDataSetChanged()
                onClickItem?.onItemClick(bean)
            }
            if (bean.isChecked) {
                // Binding a checked bean moves oldIndex to it. For example, if the third bean
                // arrives already checked, selectedOption returns that bean once row 2 has bound.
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

    fun setOnClickItem(onClickItem: OnClickItem?) {
        this.onClickItem = onClickItem
    }
}
