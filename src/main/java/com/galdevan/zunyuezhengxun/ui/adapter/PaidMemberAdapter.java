/*
 * Renders MemberEntity rows from the member_list layout, reusing views through a ViewHolder kept
 * in each row's tag. The memberType passed to the constructor applies to every row. Type 2 hides
 * the date, date label and role views and appends '   非会员' to the name. Any other value shows the
 * name, the date, and the role followed by '会员'.
 */
package com.galdevan.zunyuezhengxun.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.MemberEntity;

public class PaidMemberAdapter extends MBaseAdapter<MemberEntity> {

    //为2时显示为非会员
    private int memberType;

    public PaidMemberAdapter(Context context, int memberType) {
        super(context);
        this.memberType = memberType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.member_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MemberEntity data = items.get(position);

        // This branch only hides views and never shows them again. That holds up because
        // memberType is set only in the constructor, so every row of an adapter takes the same
        // branch.
        if (memberType == 2) {
            gone(holder.date);
            gone(holder.txtDate);
            gone(holder.role);
            holder.name.setText(data.getName()
                    + "   非会员");
        } else {
            holder.name.setText(data.getName());
            holder.date.setText(data.getDate());
            holder.role.setText(data.getRole() + "会员");
        }
        return convertView;
    }

    public static class ViewHolder extends BaseViewHolder {

        TextView name;
        TextView role;
        TextView txtDate;
        TextView date;

        public ViewHolder(View convertView) {
            super(convertView);
        }
    }
}
