// Stand-in for com.facebook.ads.Ad (Meta Audience Network SDK, not served by any registry).
// Own small replacement: the ad a listener is told about.
package com.facebook.ads;

public interface Ad {
}
