package com.lanrarex.shopexpert.module

/**
 * A page of success stories found by keyword; each row is a story card as on the home screen.
 */
data class SucessModel(
    val code: Int,
    val data: SucessData,
    val msg: String,
    val time: Int
) {
    /**
     * list reuses the home screen's MesBean, so changing that type changes these cards too.
     */
    data class SucessData(
        val allpage: Int,
        val list: List<HomeDataBean.DataBean.MesBean>
    )
}
