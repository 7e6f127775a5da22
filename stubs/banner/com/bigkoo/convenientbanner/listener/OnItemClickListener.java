package com.bigkoo.convenientbanner.listener;

/** Part of the stand-in for the com.bigkoo.convenientbanner library (see ConvenientBanner). */
public interface OnItemClickListener {
    void onItemClick(int position);
}
