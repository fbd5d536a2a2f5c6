package com.belbevik.component_tv.fragment;

/**
 * The 精选 page: the server's featured TV and radio channels (no column type).
 */
public class CarefulChosenFragment extends TVAndRadioFragment {
}
