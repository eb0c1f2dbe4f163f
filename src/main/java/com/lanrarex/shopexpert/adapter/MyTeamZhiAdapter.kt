/*
 * Binds one MyteamList record into a team-list row, like MyTeamJianAdapter, but with three figures
 * instead of two. The head image URL is made absolute when it lacks an http or https scheme and is
 * loaded through GlideLoader. The remaining fields go straight into TextViews: individual
 * performance, team performance and earnings.
 */
package com.lanrarex.shopexpert.adapter

import android.widget.TextView
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.MyteamList
import com.lanrarex.shopexpert.utils.GlideLoader
import com.lanrarex.shopexpert.widget.CircleImageView

/**
 * 我的团队列表
 */
class MyTeamZhiAdapter(layoutId: Int) : BaseAdapter<MyteamList>(layoutId){
    override fun onBindViewHolder(holder: BaseViewHolder, data: MyteamList) {
        var imgUrl=""
        if (data.headimgurl.contains("https://")||data.headimgurl.contains("http://")){
            imgUrl=data.headimgurl
        }else{
            imgUrl="http://api.sample-host.example/"+data.headimgurl
        }
        GlideLoader.displayImage(holder.convertView.context,imgUrl,holder.itemView.findViewById<CircleImageView>(R.id.civ_item_my_team_head))
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_team_name).text=data.nickname
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_team_tuandui).text=data.team
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_team_franchiseename).text=data.franchiseename
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_team_time).text=data.reg_time
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_team_gerenyeji).text="${data.gryj}"//个人业绩
        // dtyj is the extra team figure that the Jian row leaves out.
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_team_tuanduiyeji).text = "${data.dtyj}"//团队业绩
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_team_shouyi).text="${data.tgsy}"//收益
    }
}
