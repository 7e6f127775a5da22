package com.bigkoo.convenientbanner.holder;

/** Part of the stand-in for the com.bigkoo.convenientbanner library (see ConvenientBanner). */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
