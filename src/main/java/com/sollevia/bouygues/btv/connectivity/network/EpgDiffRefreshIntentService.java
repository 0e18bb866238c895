package com.sollevia.bouygues.btv.connectivity.network;

public class EpgDiffRefreshIntentService {
}
