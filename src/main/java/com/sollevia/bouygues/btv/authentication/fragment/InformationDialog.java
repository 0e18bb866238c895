package com.sollevia.bouygues.btv.authentication.fragment;

public class InformationDialog {
}
