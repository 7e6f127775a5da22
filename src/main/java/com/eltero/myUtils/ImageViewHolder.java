package com.eltero.myUtils;

public class ImageViewHolder {
}
