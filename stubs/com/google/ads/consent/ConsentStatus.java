// Stand-in for the Google consent library (com.google.ads.consent:consent-library, not served):
// the consent status a user can give for ads.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
