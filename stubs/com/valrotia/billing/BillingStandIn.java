package com.valrotia.billing;

/**
 * Stand-in for Play billing, which can't be had here: a purchase is always unpaid, unless a test
 * has set it paid.
 */
public final class BillingStandIn {

    private static boolean paid = false;

    private BillingStandIn() {
    }

    // Asks to buy ad removal; true only when it was paid for.
    public static boolean purchaseRemoveAds() {
        return paid;
    }

    // Only tests call this.
    public static void setPaidForTests(boolean isPaid) {
        paid = isPaid;
    }

}
