/*
 * Wraps one public list of ClanListData.DataBean.ClansBean entries in the field getClanList.
 */
package com.EvlaLio.MSchat.domain;

import java.util.List;

public class ClanList {
    public List<ClanListData.DataBean.ClansBean> getClanList;
}
