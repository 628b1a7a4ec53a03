package com.alvino.ruscjh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alvino.ruscjh.R;

/** View binding of fragment_blank_play, written by hand in the shape the view-binding compiler gives. */
public final class FragmentBlankPlayBinding implements ViewBinding {
    private final View root;
    public final FrameLayout frame1;
    public final FrameLayout frame2;
    public final FrameLayout frame3;
    public final FrameLayout frame4;
    public final FrameLayout frame5;
    public final FrameLayout frame6;
    public final FrameLayout frame7;
    public final FrameLayout frame8;
    public final FrameLayout frame9;
    public final FrameLayout frame10;
    public final FrameLayout frame11;
    public final FrameLayout frame12;
    public final FrameLayout frame13;
    public final FrameLayout frame14;
    public final FrameLayout frame15;
    public final FrameLayout frame16;
    public final ImageView item1;
    public final ImageView item2;
    public final ImageView item3;
    public final ImageView item4;
    public final ImageView item5;
    public final ImageView item6;
    public final ImageView item7;
    public final ImageView item8;
    public final ImageView item9;
    public final ImageView item10;
    public final ImageView item11;
    public final ImageView item12;
    public final ImageView item13;
    public final ImageView item14;
    public final ImageView item15;
    public final ImageView item16;
    public final FrameLayout frameLayoutPlus;
    public final FrameLayout frameLayoutMinus;
    public final TextView textBalance;
    public final TextView textBet;
    public final ImageView rateIm;
    public final ImageView itemBet1;
    public final ImageView itemBet2;

    private FragmentBlankPlayBinding(View root) {
        this.root = root;
        frame1 = root.findViewById(R.id.frame1);
        frame2 = root.findViewById(R.id.frame2);
        frame3 = root.findViewById(R.id.frame3);
        frame4 = root.findViewById(R.id.frame4);
        frame5 = root.findViewById(R.id.frame5);
        frame6 = root.findViewById(R.id.frame6);
        frame7 = root.findViewById(R.id.frame7);
        frame8 = root.findViewById(R.id.frame8);
        frame9 = root.findViewById(R.id.frame9);
        frame10 = root.findViewById(R.id.frame10);
        frame11 = root.findViewById(R.id.frame11);
        frame12 = root.findViewById(R.id.frame12);
        frame13 = root.findViewById(R.id.frame13);
        frame14 = root.findViewById(R.id.frame14);
        frame15 = root.findViewById(R.id.frame15);
        frame16 = root.findViewById(R.id.frame16);
        item1 = root.findViewById(R.id.item1);
        item2 = root.findViewById(R.id.item2);
        item3 = root.findViewById(R.id.item3);
        item4 = root.findViewById(R.id.item4);
        item5 = root.findViewById(R.id.item5);
        item6 = root.findViewById(R.id.item6);
        item7 = root.findViewById(R.id.item7);
        item8 = root.findViewById(R.id.item8);
        item9 = root.findViewById(R.id.item9);
        item10 = root.findViewById(R.id.item10);
        item11 = root.findViewById(R.id.item11);
        item12 = root.findViewById(R.id.item12);
        item13 = root.findViewById(R.id.item13);
        item14 = root.findViewById(R.id.item14);
        item15 = root.findViewById(R.id.item15);
        item16 = root.findViewById(R.id.item16);
        frameLayoutPlus = root.findViewById(R.id.frameLayoutPlus);
        frameLayoutMinus = root.findViewById(R.id.frameLayoutMinus);
        textBalance = root.findViewById(R.id.textBalance);
        textBet = root.findViewById(R.id.textBet);
        rateIm = root.findViewById(R.id.rateIm);
        itemBet1 = root.findViewById(R.id.itemBet1);
        itemBet2 = root.findViewById(R.id.itemBet2);
    }

    public static FragmentBlankPlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentBlankPlayBinding(inflater.inflate(R.layout.fragment_blank_play, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
