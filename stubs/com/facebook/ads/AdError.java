// Stand-in for com.facebook.ads.AdError (Meta Audience Network SDK, not served by any registry).
// Own small replacement: a failed load, with nothing more to tell.
package com.facebook.ads;

public class AdError {
}
