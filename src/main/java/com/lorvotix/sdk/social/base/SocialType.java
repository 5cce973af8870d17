/*
 * Lists the supported social networks plus email. Each constant pairs a key string, which in every
 * case equals the constant's own name, with a human-readable label for display.
 */
package com.lorvotix.sdk.social.base;

public enum SocialType {
    EMAIL("EMAIL", "Email"),
    FACEBOOK("FACEBOOK", "Facebook"),
    TWITTER("TWITTER", "Twitter"),
    INSTAGRAM("INSTAGRAM", "Instagram"),
    GOOGLE_PLUS("GOOGLE_PLUS", "Google+"),
    LINKEDIN_WEB("LINKEDIN_WEB", "LinkedIn WEB"),
    LINKEDIN("LINKEDIN", "LinkedIn"),
    VK("VK", "Vk")
    ;

    public final String type;
    /**
     * The display label can differ from the key in case and punctuation. For example, GOOGLE_PLUS
     * shows as Google+ and LINKEDIN_WEB shows as LinkedIn WEB.
     */
    public final String beautifulType;

    private SocialType(String type, String beautifulType) {
        this.type = type;
        this.beautifulType = beautifulType;
    }
}
