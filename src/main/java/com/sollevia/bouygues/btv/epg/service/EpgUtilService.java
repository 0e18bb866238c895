package com.sollevia.bouygues.btv.epg.service;

import android.text.TextUtils;

import com.calvatra.pfsproxy.PfsProxy;
import com.google.common.base.Strings;
import com.google.common.collect.FluentIterable;
import com.sollevia.bouygues.btv.animation.model.comon.AnimationElementData;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Helpers of the programme lists: the genres offered by the filter, and which promo tiles the
 * signed-in customer (fixed line 5, mobile 6) may see.
 */
@Singleton
public class EpgUtilService {

    private static final String CUSTOMER_FIXE = "fixed";
    private static final String CUSTOMER_MOBILE = "mobile";

    private final AuthService authService;

    @Inject
    public EpgUtilService(AuthService authService) {
        this.authService = authService;
    }

    /**
     * The programme genres found in the entries, each once, sorted.
     */
    public List<String> extractGenres(List<EpgEntry> epgEntries) {
        return FluentIterable.from(epgEntries)
                .filter(entry -> entry.getGenre() != null)
                .transformAndConcat(EpgEntry::getGenre)
                .filter(genre -> !Strings.isNullOrEmpty(genre))
                .toSortedSet(String::compareTo)
                .asList();
    }

    /**
     * A tile needs an image and a type; a tile for a customer type shows only to that customer.
     */
    public boolean filterAnimations(AnimationElementData animationElementData) {
        if (animationElementData == null || Strings.isNullOrEmpty(animationElementData.getImg()) || animationElementData.getType() == null) {
            return false;
        }
        String customer = animationElementData.getCustomer();
        if (TextUtils.isEmpty(customer)) {
            return true;
        }
        return authService.isAuthenticated()
                && (customer.equalsIgnoreCase(CUSTOMER_FIXE) && authService.isStillAuthenticated(PfsProxy.MODE_FIXED)
                || customer.equalsIgnoreCase(CUSTOMER_MOBILE) && (authService.isStillAuthenticated(PfsProxy.MODE_MOBILE) || !authService.isStillAuthenticated(PfsProxy.MODE_FIXED)));
    }
}
