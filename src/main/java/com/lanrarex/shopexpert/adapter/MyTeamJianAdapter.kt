/*
 * Binds one MyteamList record into a team-list row. The head image is resolved to a full URL and
 * loaded by GlideLoader into a CircleImageView, and the name, team, franchisee, registration time
 * and two figures are written as text. This row shows gryj and tgsy only, while MyTeamZhiAdapter
 * also shows dtyj.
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
class MyTeamJianAdapter(layoutId: Int) : BaseAdapter<MyteamList>(layoutId){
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
        // The string template turns gryj, whatever its type, into text for the TextView.
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_team_jianyeji).text="${data.gryj}"
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_team_jianshouyi).text="${data.tgsy}"
    }
}
