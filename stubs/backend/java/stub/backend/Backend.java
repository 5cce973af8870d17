/*
 * Stand-in for the app's backend (the real one can't be had): every endpoint of
 * com.lorvotix.intouch.common.network.RestApi, in memory, each answer computed from what earlier
 * calls stored. JSON keys follow the app's request/response/entity classes (@SerializedName);
 * errors are {"code":N} with the codes AbstractRestApi/ErrorDescription know, HTTP status N/100.
 * Headers: X-Auth-Token (access token; expired -> 40101, unknown -> 40102), X-GUEST-UUID (act as
 * an account that granted the caller multi-access, else 40301), X-Showapp-Client (40950 below
 * setMinimumAppVersion). Uploads: POST resources/photo|video hands out upload URLs on this
 * server, the PUT stores the bytes, GET files/{id} serves them back.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import stub.backend.BackendServer.ApiError;
import stub.backend.BackendServer.Raw;
import stub.backend.BackendServer.Req;

import static stub.backend.BackendServer.distanceMeters;
import static stub.backend.BackendServer.m;
import static stub.backend.BackendServer.page;

public class Backend {

    // ---- stored state ----

    static final class User {
        String uuid = UUID.randomUUID().toString();
        String email;
        String password;
        String nickName;
        String username;
        String sex;
        Long birthday;
        String aboutMe;
        String link;
        String city;
        long geoNameId;
        long geoAdmin1Id;
        List<String> interests = new ArrayList<>();
        String avatarId;
        String backgroundId;
        String status = "OK";
        boolean confirmed = true;
        /** socialType -> social account id. */
        Map<String, String> socials = new LinkedHashMap<>();
        Set<String> subscriptions = new LinkedHashSet<>();
        /** Users this one let act as itself (multi-access agreements). */
        Set<String> granted = new LinkedHashSet<>();
        Set<String> favourites = new LinkedHashSet<>();
        Set<String> deviceTokens = new LinkedHashSet<>();
        Map<String, Boolean> settings = new LinkedHashMap<>();
        List<Map<String, Object>> activities = new ArrayList<>();
        long createdAt = System.currentTimeMillis();
    }

    static final class Event {
        String uuid;
        String title;
        long startDate;
        long endDate;
        String description;
        int censorRate;
        boolean privateEvent;
        String size;
        String geoTitle;
        double latitude;
        double longitude;
        long geoNameId;
        String geoName;
        List<String> phones;
        String shopLink;
        String ticketInfo;
        boolean ticketFree;
        String coverId;
        String authorId;
        boolean blocked;
        long createdAt = System.currentTimeMillis();
        Set<String> viewers = new HashSet<>();
        /** userId -> GOING / NOT_GOING / MAYBE_GOING. */
        Map<String, String> statuses = new LinkedHashMap<>();
        /** invited userId -> inviter userId. */
        Map<String, String> invited = new LinkedHashMap<>();
        Map<String, Long> invitedAt = new HashMap<>();
        Set<String> checkedIn = new LinkedHashSet<>();
        List<Comment> comments = new ArrayList<>();
        /** Carousel ("translation") item ids, oldest first; an item id is its resource id. */
        List<String> carousel = new ArrayList<>();
    }

    static final class Comment {
        String uuid = UUID.randomUUID().toString();
        String authorId;
        String body;
        long createDate;
    }

    /** An uploaded (or announced) file; carousel items reuse it. */
    static final class Resource {
        String uuid = UUID.randomUUID().toString();
        String type;
        String contentType;
        int rotation;
        String caption;
        byte[] bytes;
        byte[] thumbnail;
        String thumbnailType;
        String ownerId;
        // carousel side
        String eventId;
        long addedAt;
        Double latitude;
        Double longitude;
        Set<String> likes = new LinkedHashSet<>();
        Set<String> viewers = new HashSet<>();
        List<Comment> comments = new ArrayList<>();
    }

    static final class Token {
        final String userId;
        final long expiresAt;
        final String pairedToken;

        Token(String userId, long expiresAt, String pairedToken) {
            this.userId = userId;
            this.expiresAt = expiresAt;
            this.pairedToken = pairedToken;
        }
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Event> events = new LinkedHashMap<>();
    private final Map<String, Resource> resources = new LinkedHashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    /** login -> pending password-reset code. */
    private final Map<String, String> resetCodes = new HashMap<>();
    /** "TYPE:token" -> social account id, for tests; otherwise the token is the account id. */
    private final Map<String, String> socialAccounts = new HashMap<>();
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    public final List<Map<String, Object>> complaints = new ArrayList<>();
    final List<String[]> cities;
    private final SecureRandom random = new SecureRandom();

    private long accessTtl;
    private long refreshTtl;
    private String minimumAppVersion;
    private String lastLanguage;
    private int subscriptionsLimit = 5000;

    static final String[] SETTING_KEYS = {"remindNotify", "checkInNotify", "subscriberNotify",
            "referenceCommentNotify", "invitiateNotify", "userContentLike", "eventChangeNotify"};

    Backend(long accessTtl, long refreshTtl) {
        this.accessTtl = accessTtl;
        this.refreshTtl = refreshTtl;
        this.cities = BackendServer.readData("cities.tsv");
    }

    // ---- knobs for tests ----

    public synchronized void setTokenLifetimes(long accessMillis, long refreshMillis) {
        accessTtl = accessMillis;
        refreshTtl = refreshMillis;
    }

    /** Clients whose X-Showapp-Client version is lower get 40950. */
    public synchronized void setMinimumAppVersion(String version) {
        minimumAppVersion = version;
    }

    /** The X-ShowApp-Language of the last call that sent one (the app's chosen language), or null. */
    public synchronized String lastLanguage() {
        return lastLanguage;
    }

    public synchronized void setSubscriptionsLimit(int limit) {
        subscriptionsLimit = limit;
    }

    /** A social sign-in with this token is the social account socialId. */
    public synchronized void putSocialAccount(String socialType, String token, String socialId) {
        socialAccounts.put(socialType + ":" + token, socialId);
    }

    /** Sets a user's status (OK, BLOCKED, DELETED); found by uuid, e-mail or nickname. */
    public synchronized void setUserStatus(String who, String status) {
        User u = findUser(who);
        if (u != null) u.status = status;
    }

    public synchronized void blockEvent(String eventId, boolean blocked) {
        Event e = events.get(eventId);
        if (e != null) e.blocked = blocked;
    }

    /** The code a password reset "sent by e-mail" (also printed). */
    public synchronized String lastResetCode(String login) {
        return resetCodes.get(login == null ? null : login.toLowerCase(Locale.ROOT));
    }

    /** The push tokens a user's devices registered (found by uuid, e-mail or nickname). */
    public synchronized Set<String> deviceTokens(String who) {
        User u = findUser(who);
        return u == null ? new LinkedHashSet<>() : new LinkedHashSet<>(u.deviceTokens);
    }

    private User findUser(String who) {
        if (who == null) return null;
        for (User u : users.values()) {
            if (who.equals(u.uuid) || who.equalsIgnoreCase(u.email) || who.equalsIgnoreCase(u.nickName)) return u;
        }
        return null;
    }

    // ---- routes ----

    void routes(BackendServer s) {
        // authorization and registration
        s.route("POST", "authorization/refresh", sync(this::refresh));
        s.route("POST", "authorization/user", sync(this::logIn));
        s.route("POST", "authorization/social", sync(this::socialLogIn));
        s.route("POST", "authorization/password", sync(this::password));
        s.route("POST", "registration/user", sync(this::register));
        s.route("POST", "profile/APNSdeviceToken", sync(this::addDeviceToken));
        s.route("DELETE", "profile/APNSdeviceToken/{token}", sync(this::removeDeviceToken));
        // own profile
        s.route("POST", "profile/links/social", sync(this::addSocial));
        s.route("DELETE", "profile/links/social/{socialType}", sync(this::removeSocial));
        s.route("POST", "profile/links/email", sync(this::connectEmail));
        s.route("GET", "profile/", sync(r -> userJson(me(r), me(r))));
        s.route("GET", "profile", sync(r -> userJson(me(r), me(r))));
        s.route("PUT", "profile", sync(this::updateProfile));
        s.route("DELETE", "profile/avatar", sync(r -> { me(r).avatarId = null; return null; }));
        s.route("DELETE", "profile/background", sync(r -> { me(r).backgroundId = null; return null; }));
        s.route("PUT", "profile/email", sync(this::changeEmail));
        s.route("PUT", "profile/password", sync(this::settingsChangePassword));
        s.route("GET", "profile/settings", sync(this::getSettings));
        s.route("PUT", "profile/settings", sync(this::saveSettings));
        s.route("GET", "profile/notifications", sync(this::notifications));
        s.route("GET", "profile/subscribers", sync(r -> userList(r, subscribersOf(me(r)), r.q("query"))));
        s.route("GET", "profile/subscriptions", sync(r -> userList(r, subscriptionsOf(me(r)), r.q("query"))));
        s.route("POST", "profile/subscriptions/{ownerId}", sync(this::subscribe));
        s.route("DELETE", "profile/subscriptions/{ownerId}", sync(this::unsubscribe));
        s.route("GET", "profile/events/forcheckin", sync(this::eventsForCheckin));
        s.route("GET", "profile/events/created", sync(r -> eventList(r, createdBy(me(r), me(r)))));
        s.route("GET", "profile/events/going", sync(r -> eventList(r, goingOf(me(r), me(r)))));
        s.route("GET", "profile/invitations/info", sync(r -> m("count", inbox(me(r)).size())));
        s.route("GET", "profile/invitations", sync(this::invitations));
        s.route("GET", "profile/multiaccess/search", sync(this::multiaccessSearch));
        s.route("GET", "profile/multiaccess/accesses", sync(this::multiaccessAccesses));
        s.route("GET", "profile/multiaccess/agreements", sync(r -> userList(r, usersByIds(me(r).granted), null)));
        s.route("POST", "profile/multiaccess/agreements/{userId}", sync(this::grant));
        s.route("DELETE", "profile/multiaccess/agreements/{userId}", sync(this::revoke));
        // other profiles
        s.route("POST", "profiles/fromsocial", sync(this::friendsFromSocial));
        s.route("GET", "profiles/top100users", sync(this::topUsers));
        s.route("GET", "profiles/search/autocomplete", sync(this::usersAutocomplete));
        s.route("GET", "profiles/search", sync(this::searchUsers));
        s.route("GET", "profiles/{userId}", sync(r -> userJson(user(r.p("userId")), meOrNull(r))));
        s.route("POST", "profiles/{userId}/complains", sync(r -> complain(r, "user", user(r.p("userId")).uuid)));
        s.route("GET", "profiles/{userId}/subscribers", sync(r -> userList(r, subscribersOf(user(r.p("userId"))), r.q("query"))));
        s.route("GET", "profiles/{userId}/subscriptions", sync(r -> userList(r, subscriptionsOf(user(r.p("userId"))), r.q("query"))));
        s.route("GET", "profiles/{id}/events/going", sync(r -> eventList(r, goingOf(user(r.p("id")), meOrNull(r)))));
        s.route("GET", "profiles/{id}/events/created", sync(r -> eventList(r, createdBy(user(r.p("id")), meOrNull(r)))));
        s.route("POST", "feedback/", sync(this::feedback));
        s.route("POST", "feedback", sync(this::feedback));
        // events
        s.route("GET", "events/feed", sync(this::feed));
        s.route("GET", "events/live", sync(this::live));
        s.route("POST", "events", sync(this::createEvent));
        s.route("GET", "events/search/cluster", sync(this::clusters));
        s.route("POST", "events/search/list", sync(this::eventsByIds));
        s.route("GET", "events/search", sync(this::searchEvents));
        s.route("GET", "events/near/count", sync(r -> m("count", nearby(r).size())));
        s.route("GET", "events/near", sync(r -> eventList(r, nearby(r))));
        s.route("POST", "events/tags/search", sync(this::searchByTags));
        s.route("GET", "events/{eventId}", sync(r -> eventJson(visibleEvent(r, r.p("eventId")), meOrNull(r))));
        s.route("PUT", "events/{eventId}", sync(this::editEvent));
        s.route("DELETE", "events/{eventId}", sync(this::deleteEvent));
        s.route("GET", "events/{eventId}/users", sync(this::usersGoing));
        s.route("PUT", "events/{eventId}/viewStatus", sync(this::viewEvent));
        s.route("POST", "events/{id}/checkinstatus", sync(this::checkIn));
        s.route("POST", "events/{eventId}/complains", sync(r -> complain(r, "event", visibleEvent(r, r.p("eventId")).uuid)));
        s.route("POST", "events/{eventId}/subscribestatus", sync(this::setGoingStatus));
        s.route("GET", "events/{id}/invitations/subscribers", sync(this::invitationCandidates));
        s.route("POST", "events/{eventId}/invitations/all", sync(this::inviteAll));
        s.route("POST", "events/{eventId}/invitations/{userId}", sync(this::invite));
        s.route("GET", "events/{id}/members/info", sync(this::membersCount));
        s.route("GET", "events/{id}/members", sync(this::members));
        // comments
        s.route("GET", "events/{eventId}/comments", sync(r -> comments(r, visibleEvent(r, r.p("eventId")).comments)));
        s.route("POST", "events/{eventId}/comments", sync(r -> postComment(r, visibleEvent(r, r.p("eventId")), null)));
        s.route("DELETE", "events/{eventId}/comments/{commentId}", sync(r -> deleteComment(r, null)));
        s.route("GET", "events/{eventId}/resources/{resourceId}/comments", sync(r -> comments(r, item(r).comments)));
        s.route("POST", "events/{eventId}/resources/{resourceId}/comments", sync(r -> postComment(r, visibleEvent(r, r.p("eventId")), item(r))));
        s.route("DELETE", "events/{eventId}/resources/{resourceId}/comments/{commentId}", sync(r -> deleteComment(r, item(r))));
        // likes, favourites
        s.route("PUT", "events/{eventId}/resources/{resourceId}/likes", sync(this::like));
        s.route("DELETE", "events/{eventId}/resources/{resourceId}/likes", sync(this::unlike));
        s.route("GET", "events/{eventId}/resources/{resourceId}/likes", sync(this::likers));
        s.route("GET", "favorites", sync(r -> eventList(r, eventsByIds(me(r).favourites, me(r)))));
        s.route("POST", "favorites/{eventId}", sync(r -> { me(r).favourites.add(visibleEvent(r, r.p("eventId")).uuid); return null; }));
        s.route("DELETE", "favorites/{eventId}", sync(this::unfavourite));
        // carousel and media
        s.route("GET", "events/{eventId}/carousel/resources", sync(this::carouselByIds));
        s.route("POST", "events/{eventId}/carousel/resource", sync(this::addToCarousel));
        s.route("GET", "events/{eventId}/carousel", sync(this::carousel));
        s.route("DELETE", "events/{eventId}/carousel/{itemId}", sync(this::deleteFromCarousel));
        s.route("POST", "carousel/view", sync(this::viewContent));
        s.route("POST", "resources/photo", sync(r -> newUpload(r, "PHOTO")));
        s.route("POST", "resources/video", sync(r -> newUpload(r, "VIDEO")));
        s.route("PUT", "upload/{id}", sync(r -> storeUpload(r, false)));
        s.route("PUT", "upload/thumbnail/{id}", sync(r -> storeUpload(r, true)));
        s.route("GET", "files/{id}", sync(r -> serveFile(r, false)));
        s.route("GET", "files/{id}/thumbnail", sync(r -> serveFile(r, true)));
        // tags, interests, geo
        s.route("GET", "tags/event", sync(r -> tagList(r, eventTags(), r.q("q"))));
        s.route("GET", "tags", sync(this::tagSuggestions));
        s.route("GET", "interests", sync(r -> tagList(r, interestCounts(), r.q("q"))));
        s.route("GET", "geoservice/search", sync(this::geoSearch));
        s.route("GET", "geoservice/search/{id}", sync(this::geoObject));
        s.route("GET", "geoservice/near", sync(this::geoNear));
    }

    /** One lock over all state; the version check runs before every handler. */
    private BackendServer.Handler sync(BackendServer.Handler h) {
        return r -> {
            synchronized (Backend.this) {
                if (r.header("X-ShowApp-Language") != null) lastLanguage = r.header("X-ShowApp-Language");
                checkVersion(r);
                return h.handle(r);
            }
        };
    }

    private void checkVersion(Req r) {
        if (minimumAppVersion == null) return;
        String client = r.header("X-Showapp-Client");
        if (client == null) return;
        Matcher mt = Pattern.compile("version=([0-9.]+)").matcher(client);
        if (mt.find() && compareVersions(mt.group(1), minimumAppVersion) < 0) throw new ApiError(40950);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    // ---- who is calling ----

    /** The acting user, or null without a token; a bad or expired token is an error. */
    private User meOrNull(Req r) {
        String token = r.header("X-Auth-Token");
        if (token == null || token.isEmpty()) return null;
        Token t = accessTokens.get(token);
        if (t == null) throw new ApiError(40102);
        if (System.currentTimeMillis() > t.expiresAt) throw new ApiError(40101);
        User real = users.get(t.userId);
        if (real == null || "DELETED".equals(real.status)) throw new ApiError(40102);
        if ("BLOCKED".equals(real.status)) throw new ApiError(40928);
        String guest = r.header("X-GUEST-UUID");
        if (guest != null && !guest.isEmpty() && !guest.equals(real.uuid)) {
            User g = users.get(guest);
            if (g == null || !g.granted.contains(real.uuid)) throw new ApiError(40301);
            return g;
        }
        return real;
    }

    private User me(Req r) {
        User u = meOrNull(r);
        if (u == null) throw new ApiError(40102);
        return u;
    }

    private User user(String id) {
        User u = users.get(id);
        if (u == null || "DELETED".equals(u.status)) throw new ApiError(40903);
        return u;
    }

    private Map<String, Object> issueTokens(User u, boolean firstTime) {
        long now = System.currentTimeMillis();
        String access = newToken(), refresh = newToken();
        accessTokens.put(access, new Token(u.uuid, now + accessTtl, refresh));
        refreshTokens.put(refresh, new Token(u.uuid, now + refreshTtl, access));
        return m("accessToken", access, "refreshToken", refresh, "firstTimeCreated", firstTime);
    }

    private String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private void dropTokensOf(User u) {
        accessTokens.values().removeIf(t -> t.userId.equals(u.uuid));
        refreshTokens.values().removeIf(t -> t.userId.equals(u.uuid));
    }

    // ---- JSON body helpers ----

    private static JsonObject body(Req r) {
        JsonElement e = r.json();
        if (!e.isJsonObject()) throw new ApiError(40000);
        return e.getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Double dbl(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsDouble();
    }

    private static Long lng(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsLong();
    }

    private static List<String> strList(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
        }
        return out;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean contains(String hay, String needle) {
        return hay != null && hay.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
    }

    // ---- authorization ----

    private Object register(Req r) {
        JsonObject b = body(r);
        String email = str(b, "email"), password = str(b, "password"), nick = str(b, "nickName");
        checkEmail(email, null);
        checkPassword(password);
        checkNickname(nick, null);
        User u = new User();
        u.email = email.trim();
        u.password = password;
        u.nickName = nick.trim();
        u.confirmed = true;
        users.put(u.uuid, u);
        return issueTokens(u, true);
    }

    private void checkEmail(String email, User self) {
        if (isBlank(email) || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(40909);
        for (User o : users.values()) {
            if (o != self && email.trim().equalsIgnoreCase(o.email)) throw new ApiError(40908);
        }
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 6) throw new ApiError(40915);
    }

    private void checkNickname(String nick, User self) {
        if (isBlank(nick)) throw new ApiError(40923);
        if (!nick.trim().matches("[\\p{L}\\p{N}_.\\-]{2,30}")) throw new ApiError(40930);
        for (User o : users.values()) {
            if (o != self && nick.trim().equalsIgnoreCase(o.nickName)) throw new ApiError(40914);
        }
    }

    private Object logIn(Req r) {
        JsonObject b = body(r);
        String login = str(b, "email") != null ? str(b, "email") : str(b, "login");
        String password = str(b, "password");
        User u = null;
        for (User o : users.values()) {
            if (login != null && (login.trim().equalsIgnoreCase(o.email) || login.trim().equalsIgnoreCase(o.nickName))) u = o;
        }
        if (u == null || u.password == null || !u.password.equals(password) || "DELETED".equals(u.status)) {
            throw new ApiError(40100);
        }
        if ("BLOCKED".equals(u.status)) throw new ApiError(40928);
        return issueTokens(u, false);
    }

    private Object refresh(Req r) {
        String token = str(body(r), "refreshToken");
        Token t = token == null ? null : refreshTokens.get(token);
        if (t == null) throw new ApiError(40104);
        // Single use; the access token it was issued with lives on until it expires, so calls
        // already in flight when the app refreshes still succeed.
        refreshTokens.remove(token);
        if (System.currentTimeMillis() > t.expiresAt) throw new ApiError(40103);
        User u = users.get(t.userId);
        if (u == null) throw new ApiError(40104);
        if ("BLOCKED".equals(u.status)) throw new ApiError(40928);
        return issueTokens(u, false);
    }

    private String socialId(String type, String token) {
        String id = socialAccounts.get(type + ":" + token);
        return id != null ? id : token;
    }

    private Object socialLogIn(Req r) {
        JsonObject b = body(r);
        String type = str(b, "socialType"), token = str(b, "accessToken");
        if (isBlank(type) || isBlank(token)) throw new ApiError(40943);
        String sid = socialId(type, token);
        for (User u : users.values()) {
            if (sid.equals(u.socials.get(type))) {
                if ("BLOCKED".equals(u.status)) throw new ApiError(40928);
                return issueTokens(u, false);
            }
        }
        User u = new User();
        u.socials.put(type, sid);
        u.username = str(b, "name");
        String nick = str(b, "nickName");
        if (isBlank(nick) || !nick.trim().matches("[\\p{L}\\p{N}_.\\-]{2,30}")) nick = "user" + (users.size() + 1);
        String base = nick.trim();
        for (int i = 2; nicknameTaken(nick); i++) nick = base + i;
        u.nickName = nick;
        users.put(u.uuid, u);
        return issueTokens(u, true);
    }

    private boolean nicknameTaken(String nick) {
        for (User o : users.values()) if (nick.equalsIgnoreCase(o.nickName)) return true;
        return false;
    }

    /** authorization/password?action=RESET|CHANGE share one path. */
    private Object password(Req r) {
        JsonObject b = body(r);
        String login = str(b, "login");
        User u = null;
        for (User o : users.values()) {
            if (login != null && (login.trim().equalsIgnoreCase(o.email) || login.trim().equalsIgnoreCase(o.nickName))) u = o;
        }
        if (u == null) throw new ApiError(40903);
        String key = login.trim().toLowerCase(Locale.ROOT);
        if ("CHANGE".equals(r.q("action"))) {
            String code = resetCodes.get(key);
            if (code == null || !code.equals(str(b, "code"))) throw new ApiError(40920);
            checkPassword(str(b, "password"));
            resetCodes.remove(key);
            u.password = str(b, "password");
            dropTokensOf(u);
            return issueTokens(u, false);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        resetCodes.put(key, code);
        System.out.println("Backend stand-in: password reset code for " + login + " is " + code);
        return null;
    }

    private Object addDeviceToken(Req r) {
        String token = str(body(r), "token");
        if (isBlank(token)) throw new ApiError(40000);
        me(r).deviceTokens.add(token);
        return null;
    }

    private Object removeDeviceToken(Req r) {
        // The app sends this one with an explicit (possibly absent) token at log-out.
        String token = r.p("token");
        for (User u : users.values()) u.deviceTokens.remove(token);
        return null;
    }

    // ---- profile ----

    private Object addSocial(Req r) {
        JsonObject b = body(r);
        User me = me(r);
        String type = str(b, "socialType"), token = str(b, "accessToken");
        if (isBlank(type) || isBlank(token)) throw new ApiError(40943);
        String sid = socialId(type, token);
        for (User o : users.values()) {
            if (sid.equals(o.socials.get(type))) throw new ApiError(40902);
        }
        if (me.socials.containsKey(type)) throw new ApiError(40902);
        me.socials.put(type, sid);
        return null;
    }

    private Object removeSocial(Req r) {
        User me = me(r);
        String type = r.p("socialType");
        // The last way in can't be removed.
        if (me.socials.containsKey(type) && me.socials.size() == 1 && me.password == null) throw new ApiError(40951);
        me.socials.remove(type);
        return null;
    }

    private Object connectEmail(Req r) {
        JsonObject b = body(r);
        User me = me(r);
        checkEmail(str(b, "email"), me);
        checkPassword(str(b, "password"));
        me.email = str(b, "email").trim();
        me.password = str(b, "password");
        return null;
    }

    private Object changeEmail(Req r) {
        JsonObject b = body(r);
        User me = me(r);
        if (me.password == null || !me.password.equals(str(b, "password"))) throw new ApiError(40100);
        checkEmail(str(b, "newEmail"), me);
        me.email = str(b, "newEmail").trim();
        return null;
    }

    private Object settingsChangePassword(Req r) {
        JsonObject b = body(r);
        User me = me(r);
        if (me.password == null || !me.password.equals(str(b, "oldPassword"))) throw new ApiError(40100);
        checkPassword(str(b, "newPassword"));
        me.password = str(b, "newPassword");
        dropTokensOf(me);
        return issueTokens(me, false);
    }

    private Object updateProfile(Req r) {
        JsonObject b = body(r);
        User me = me(r);
        String oldNick = me.nickName, oldName = me.username, oldAvatar = me.avatarId;
        if (b.has("nickName") && !b.get("nickName").isJsonNull()) {
            checkNickname(str(b, "nickName"), me);
            me.nickName = str(b, "nickName").trim();
        }
        if (b.has("username")) {
            String v = str(b, "username");
            if (v != null && v.length() > 50) throw new ApiError(40939);
            me.username = v;
        }
        if (b.has("sex")) me.sex = str(b, "sex");
        if (b.has("birthday")) {
            Long v = lng(b, "birthday");
            if (v != null && v > System.currentTimeMillis()) throw new ApiError(40938);
            me.birthday = v;
        }
        if (b.has("city")) {
            String v = str(b, "city");
            if (v != null && v.length() > 100) throw new ApiError(40940);
            me.city = v;
        }
        if (b.has("geoNameId")) {
            Long id = lng(b, "geoNameId");
            me.geoNameId = id == null ? 0 : id;
            String[] c = city(me.geoNameId);
            me.geoAdmin1Id = c == null ? 0 : Long.parseLong(c[6]);
        }
        if (b.has("link")) {
            String v = str(b, "link");
            if (v != null && v.length() > 200) throw new ApiError(40942);
            me.link = v;
        }
        if (b.has("aboutMe")) {
            String v = str(b, "aboutMe");
            if (v != null && v.length() > 500) throw new ApiError(40941);
            me.aboutMe = v;
        }
        // The app leaves "interests" out when the list is empty, so an absent key clears them.
        me.interests = strList(b.get("interests"));
        if (b.has("avatarId")) me.avatarId = resourceId(str(b, "avatarId"));
        if (b.has("backgroundId")) me.backgroundId = resourceId(str(b, "backgroundId"));

        if (oldNick != null && !oldNick.equals(me.nickName)) {
            notifySubscribers(me, "USER_CHANGE_NICKNAME", null, m("oldNickname", oldNick, "newNickname", me.nickName));
        }
        if (!java.util.Objects.equals(oldName, me.username)) {
            notifySubscribers(me, "USER_CHANGE_NAME", null, m("oldName", oldName, "newName", me.username));
        }
        if (me.avatarId != null && !me.avatarId.equals(oldAvatar)) {
            notifySubscribers(me, "USER_CHANGE_AVATAR", null, m());
        }
        return null;
    }

    private String resourceId(String id) {
        if (id == null) return null;
        if (!resources.containsKey(id)) throw new ApiError(40932);
        return id;
    }

    private Object getSettings(Req r) {
        User me = me(r);
        Map<String, Object> out = m("email", me.email != null && me.password != null,
                "facebook", me.socials.containsKey("FACEBOOK"),
                "twitter", me.socials.containsKey("TWITTER"),
                "vk", me.socials.containsKey("VK"));
        for (String k : SETTING_KEYS) out.put(k, me.settings.getOrDefault(k, true));
        return out;
    }

    private Object saveSettings(Req r) {
        JsonObject b = body(r);
        User me = me(r);
        for (String k : SETTING_KEYS) {
            if (b.has(k) && !b.get(k).isJsonNull()) me.settings.put(k, b.get(k).getAsBoolean());
        }
        return getSettings(r);
    }

    private Object feedback(Req r) {
        JsonObject b = body(r);
        String message = str(b, "message");
        if (isBlank(message)) throw new ApiError(40000);
        if (message.length() > 2000) throw new ApiError(40934);
        User me = meOrNull(r);
        feedback.add(m("email", str(b, "email"), "message", message, "user", me == null ? null : me.uuid,
                "date", System.currentTimeMillis()));
        return null;
    }

    private Object complain(Req r, String kind, String target) {
        User me = me(r);
        complaints.add(m("kind", kind, "target", target, "reason", str(body(r), "reason"), "by", me.uuid,
                "date", System.currentTimeMillis()));
        return null;
    }

    // ---- users ----

    private Map<String, Object> imageJson(String resourceId) {
        Resource res = resourceId == null ? null : resources.get(resourceId);
        if (res == null) return null;
        String base = BackendServer.currentOrigin() + "/api/files/" + res.uuid;
        return m("uuid", res.uuid, "accessPath", base, "thumbnailPath", base + "/thumbnail",
                "uploaded", res.bytes != null, "type", res.type, "rotation", (double) res.rotation);
    }

    private String avatarUrl(User u) {
        Map<String, Object> img = imageJson(u.avatarId);
        return img == null ? null : (String) img.get("thumbnailPath");
    }

    Map<String, Object> userJson(User u, User viewer) {
        if (u == null) return null;
        Map<String, Object> o = m("uuid", u.uuid, "email", u == viewer ? u.email : null, "nickName", u.nickName,
                "username", u.username, "confirmed", u.confirmed, "sex", u.sex, "birthday", u.birthday,
                "aboutMe", u.aboutMe, "link", u.link, "interests", new ArrayList<>(u.interests),
                "subscribersCount", subscribersOf(u).size(),
                "hostedEventsCount", createdBy(u, viewer).size(),
                "subscriptionsCount", u.subscriptions.size(),
                "subscribe", viewer != null && viewer.subscriptions.contains(u.uuid),
                "city", u.city, "avatar", imageJson(u.avatarId), "background", imageJson(u.backgroundId),
                "status", u.status,
                "agreement", viewer != null && viewer.granted.contains(u.uuid),
                "geoNameId", u.geoNameId, "geoAdmin1Id", u.geoAdmin1Id);
        return o;
    }

    private List<User> subscribersOf(User u) {
        List<User> out = new ArrayList<>();
        for (User o : users.values()) if (o.subscriptions.contains(u.uuid) && active(o)) out.add(o);
        return out;
    }

    private List<User> subscriptionsOf(User u) {
        return usersByIds(u.subscriptions);
    }

    private List<User> usersByIds(Collection<String> ids) {
        List<User> out = new ArrayList<>();
        for (String id : ids) {
            User o = users.get(id);
            if (o != null && active(o)) out.add(o);
        }
        return out;
    }

    private static boolean active(User u) {
        return !"DELETED".equals(u.status);
    }

    private static boolean matches(User u, String query) {
        if (isBlank(query)) return true;
        String q = query.trim().replaceFirst("^@", "");
        return contains(u.nickName, q) || contains(u.username, q);
    }

    private List<Map<String, Object>> userList(Req r, List<User> list, String query) {
        User viewer = meOrNull(r);
        List<User> filtered = list.stream().filter(u -> matches(u, query)).collect(Collectors.toList());
        return page(filtered, r.qi("page", 0), r.qi("pageSize", 0)).stream()
                .map(u -> userJson(u, viewer)).collect(Collectors.toList());
    }

    private Object subscribe(Req r) {
        User me = me(r);
        User owner = user(r.p("ownerId"));
        if (owner == me) throw new ApiError(40951);
        if (!me.subscriptions.contains(owner.uuid)) {
            if (me.subscriptions.size() >= subscriptionsLimit) throw new ApiError(40955);
            me.subscriptions.add(owner.uuid);
            activity(owner, "USER_SUBSCRIBE_TO", me, null, m());
        }
        return null;
    }

    private Object unsubscribe(Req r) {
        me(r).subscriptions.remove(user(r.p("ownerId")).uuid);
        return null;
    }

    private Object friendsFromSocial(Req r) {
        JsonObject b = body(r);
        User me = me(r);
        String type = str(b, "type");
        Set<String> ids = new HashSet<>(strList(b.get("ids")));
        List<User> out = new ArrayList<>();
        for (User u : users.values()) {
            if (u != me && active(u) && type != null && ids.contains(u.socials.get(type))) out.add(u);
        }
        return out.stream().map(u -> userJson(u, me)).collect(Collectors.toList());
    }

    private Object topUsers(Req r) {
        User viewer = meOrNull(r);
        List<User> all = users.values().stream().filter(u -> "OK".equals(u.status)).collect(Collectors.toList());
        all.sort(Comparator.comparingInt((User u) -> -subscribersOf(u).size()).thenComparingLong(u -> u.createdAt));
        return all.stream().limit(100).map(u -> userJson(u, viewer)).collect(Collectors.toList());
    }

    private Object usersAutocomplete(Req r) {
        User viewer = meOrNull(r);
        String q = r.q("query") == null ? "" : r.q("query").trim().replaceFirst("^@", "").toLowerCase(Locale.ROOT);
        List<User> list = users.values().stream()
                .filter(u -> u != viewer && "OK".equals(u.status) && u.nickName != null
                        && u.nickName.toLowerCase(Locale.ROOT).startsWith(q))
                .sorted(Comparator.comparing(u -> u.nickName.toLowerCase(Locale.ROOT)))
                .collect(Collectors.toList());
        return userList(r, list, null);
    }

    private Object searchUsers(Req r) {
        User viewer = meOrNull(r);
        String text = r.q("plaintext");
        Long geo = r.ql("geonameid");
        List<User> list = users.values().stream()
                .filter(u -> u != viewer && "OK".equals(u.status))
                .filter(u -> matches(u, text))
                .filter(u -> geo == null || u.geoNameId == geo)
                .collect(Collectors.toList());
        return userList(r, list, null);
    }

    private Object multiaccessSearch(Req r) {
        User me = me(r);
        List<User> list = users.values().stream()
                .filter(u -> u != me && "OK".equals(u.status) && !isBlank(r.q("plaintext")) && matches(u, r.q("plaintext")))
                .collect(Collectors.toList());
        return userList(r, list, null);
    }

    private Object multiaccessAccesses(Req r) {
        User me = me(r);
        List<User> list = users.values().stream().filter(u -> u.granted.contains(me.uuid) && active(u))
                .collect(Collectors.toList());
        return userList(r, list, null);
    }

    private Object grant(Req r) {
        User me = me(r);
        User u = user(r.p("userId"));
        if (u == me) throw new ApiError(40951);
        me.granted.add(u.uuid);
        return null;
    }

    private Object revoke(Req r) {
        me(r).granted.remove(r.p("userId"));
        return null;
    }

    // ---- activities ----

    private void activity(User to, String action, User from, Event e, Map<String, Object> details) {
        if (to == null || (from != null && to == from && !action.startsWith("I_"))) return;
        long now = System.currentTimeMillis();
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("date", now);
        a.put("action", action);
        a.put("userId", from == null ? null : from.uuid);
        a.put("eventId", e == null ? null : e.uuid);
        a.put("details", details);
        to.activities.add(0, a);
    }

    private void notifySubscribers(User from, String action, Event e, Map<String, Object> details) {
        for (User s : subscribersOf(from)) activity(s, action, from, e, details);
    }

    /**
     * The activities, newest first. Those of one day with the same action on the same thing (the
     * same event and details: two new followers, two likes of one photo) make one entry, which
     * lists every user who did it (newest first) in userDetails, as the app shows them together.
     */
    private Object notifications(Req r) {
        User me = me(r);
        List<Map<String, Object>> out = new ArrayList<>();
        Map<List<Object>, List<Map<String, Object>>> groups = new HashMap<>();
        for (Map<String, Object> a : me.activities) {
            User from = users.get((String) a.get("userId"));
            long date = (Long) a.get("date");
            List<Object> group = Arrays.asList(a.get("action"), a.get("eventId"), a.get("details"),
                    date - date % (24L * 60 * 60 * 1000));
            if (groups.containsKey(group)) {
                List<Map<String, Object>> ud = groups.get(group);
                if (from != null && ud.stream().noneMatch(u -> from.uuid.equals(u.get("id")))) {
                    ud.add(m("id", from.uuid, "nickname", from.nickName, "image", avatarUrl(from)));
                }
                continue;
            }
            Event e = events.get((String) a.get("eventId"));
            @SuppressWarnings("unchecked")
            Map<String, Object> details = new LinkedHashMap<>((Map<String, Object>) a.get("details"));
            if (a.get("eventId") != null) details.putIfAbsent("eventId", a.get("eventId"));
            Map<String, Object> o = m("date", a.get("date"), "action", a.get("action"));
            List<Map<String, Object>> ud = new ArrayList<>();
            if (from != null) ud.add(m("id", from.uuid, "nickname", from.nickName, "image", avatarUrl(from)));
            o.put("userDetails", ud);
            groups.put(group, ud);
            if (e != null) {
                Map<String, Object> cover = imageJson(e.coverId);
                o.put("eventDetail", m("id", e.uuid, "title", e.title,
                        "image", cover == null ? null : cover.get("thumbnailPath"), "censorRate", e.censorRate));
            }
            o.put("details", details);
            // Activities are grouped by day on screen.
            o.put("timeLabel", date - date % (24L * 60 * 60 * 1000));
            out.add(o);
        }
        return out;
    }

    // ---- events ----

    private static final Pattern HASHTAG = Pattern.compile("#([\\p{L}\\p{N}_]+)");
    private static final Pattern MENTION = Pattern.compile("@([\\p{L}\\p{N}_.\\-]+)");

    private boolean visible(Event e, User viewer) {
        if (!e.privateEvent) return true;
        if (viewer == null) return false;
        return viewer.uuid.equals(e.authorId) || e.invited.containsKey(viewer.uuid) || e.statuses.containsKey(viewer.uuid);
    }

    private Event event(String id) {
        Event e = events.get(id);
        if (e == null) throw new ApiError(40401);
        return e;
    }

    private Event visibleEvent(Req r, String id) {
        Event e = event(id);
        User viewer = meOrNull(r);
        if (e.blocked && (viewer == null || !viewer.uuid.equals(e.authorId))) throw new ApiError(40927);
        if (!visible(e, viewer)) throw new ApiError(40922);
        return e;
    }

    private Map<String, String> nickNameMap(String... texts) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String t : texts) {
            if (t == null) continue;
            Matcher mt = MENTION.matcher(t);
            while (mt.find()) {
                User u = findByNick(mt.group(1));
                if (u != null) map.put(u.nickName, u.uuid);
            }
        }
        return map;
    }

    private User findByNick(String nick) {
        for (User u : users.values()) if (nick.equalsIgnoreCase(u.nickName)) return u;
        return null;
    }

    private String myStatus(Event e, User viewer) {
        if (viewer == null) return "UNKNOWN";
        String s = e.statuses.get(viewer.uuid);
        if (s != null) return s;
        return e.invited.containsKey(viewer.uuid) ? "INVITED" : "UNKNOWN";
    }

    private List<String> going(Event e) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, String> s : e.statuses.entrySet()) if ("GOING".equals(s.getValue())) out.add(s.getKey());
        return out;
    }

    Map<String, Object> eventJson(Event e, User viewer) {
        User author = users.get(e.authorId);
        List<String> going = going(e);
        int friends = 0;
        if (viewer != null) for (String g : going) if (viewer.subscriptions.contains(g)) friends++;
        List<Map<String, Object>> slides = new ArrayList<>();
        for (int i = e.carousel.size() - 1; i >= 0 && slides.size() < 3; i--) {
            Resource res = resources.get(e.carousel.get(i));
            if (res != null) slides.add(itemJson(res, viewer));
        }
        return m("uuid", e.uuid, "title", e.title, "startDate", e.startDate, "endDate", e.endDate,
                "description", e.description, "censorRate", e.censorRate, "size", e.size,
                "privateEvent", e.privateEvent,
                "geoData", m("geoTitle", e.geoTitle, "latitude", e.latitude, "longitude", e.longitude,
                        "geoNameId", e.geoNameId, "geoName", e.geoName),
                "phones", e.phones,
                "authorAvatar", author == null ? null : avatarUrl(author),
                "authorNick", author == null ? null : author.nickName,
                "authorUuid", e.authorId,
                "goingTotal", going.size(), "goingFriends", friends, "blocked", e.blocked,
                "myStatus", myStatus(e, viewer), "cover", imageJson(e.coverId),
                "nickNameMap", nickNameMap(e.title, e.description),
                "shopLink", e.shopLink, "viewCount", (long) e.viewers.size(),
                "userContentCount", e.carousel.size(),
                "url", BackendServer.currentOrigin() + "/api/events/" + e.uuid,
                "slides", slides,
                "checkIn", viewer != null && e.checkedIn.contains(viewer.uuid),
                "isFavorite", viewer != null && viewer.favourites.contains(e.uuid),
                "type", "EVENT", "ticketInfo", e.ticketInfo, "ticketIsFree", e.ticketFree);
    }

    private List<Map<String, Object>> eventList(Req r, List<Event> list) {
        User viewer = meOrNull(r);
        return page(list, r.qi("page", 0), r.qi("pageSize", 0)).stream()
                .map(e -> eventJson(e, viewer)).collect(Collectors.toList());
    }

    private List<Event> filterEvents(User viewer, Predicate<Event> p) {
        return events.values().stream().filter(e -> !e.blocked && visible(e, viewer) && p.test(e))
                .collect(Collectors.toList());
    }

    private List<Event> createdBy(User u, User viewer) {
        List<Event> l = filterEvents(viewer, e -> u.uuid.equals(e.authorId));
        l.sort(Comparator.comparingLong((Event e) -> -e.startDate));
        return l;
    }

    private List<Event> goingOf(User u, User viewer) {
        List<Event> l = filterEvents(viewer, e -> "GOING".equals(e.statuses.get(u.uuid)));
        l.sort(Comparator.comparingLong((Event e) -> -e.startDate));
        return l;
    }

    private List<Event> eventsByIds(Collection<String> ids, User viewer) {
        List<Event> out = new ArrayList<>();
        for (String id : ids) {
            Event e = events.get(id);
            if (e != null && !e.blocked && visible(e, viewer)) out.add(e);
        }
        return out;
    }

    private Object createEvent(Req r) {
        User me = me(r);
        JsonObject b = body(r);
        Event e = new Event();
        String uuid = str(b, "uuid");
        e.uuid = isBlank(uuid) || events.containsKey(uuid) ? UUID.randomUUID().toString() : uuid;
        e.authorId = me.uuid;
        applyEvent(e, b);
        events.put(e.uuid, e);
        e.statuses.put(me.uuid, "GOING");
        if (!e.privateEvent) notifySubscribers(me, "FRIEND_CREATE_EVENT", e, m());
        return e.uuid;
    }

    private void applyEvent(Event e, JsonObject b) {
        String title = str(b, "title");
        if (isBlank(title) || title.length() > 200) throw new ApiError(40945);
        String description = str(b, "description");
        if (description != null && description.length() > 5000) throw new ApiError(40946);
        Long start = lng(b, "startDate"), end = lng(b, "endDate");
        if (start == null || start <= 0) throw new ApiError(40947);
        if (end == null || end < start) throw new ApiError(40948);
        JsonObject geo = b.has("geoData") && b.get("geoData").isJsonObject() ? b.getAsJsonObject("geoData") : null;
        Double lat = geo == null ? null : dbl(geo, "latitude"), lon = geo == null ? null : dbl(geo, "longitude");
        if (lat == null || lon == null || Math.abs(lat) > 90 || Math.abs(lon) > 180) throw new ApiError(40949);
        String shop = str(b, "shopLink");
        if (!isBlank(shop) && !shop.matches("(?i)https?://\\S+")) throw new ApiError(40944);
        e.title = title.trim();
        e.description = description;
        e.startDate = start;
        e.endDate = end;
        e.censorRate = b.has("censorRate") ? b.get("censorRate").getAsInt() : 0;
        // The app sends privateEvent as an int (RequestCreateEvent); a boolean is taken too.
        JsonElement priv = b.get("privateEvent");
        e.privateEvent = priv != null && priv.isJsonPrimitive()
                && (priv.getAsJsonPrimitive().isBoolean() ? priv.getAsBoolean() : priv.getAsInt() != 0);
        String size = str(b, "size");
        e.size = size == null ? "UNKNOWN" : size;
        e.geoTitle = str(geo, "geoTitle");
        e.latitude = lat;
        e.longitude = lon;
        String[] c = nearestCity(lat, lon, 60000);
        e.geoNameId = c == null ? 0 : Long.parseLong(c[0]);
        e.geoName = c == null ? null : c[7];
        e.phones = b.has("phones") ? strList(b.get("phones")) : null;
        e.shopLink = shop;
        e.ticketInfo = str(b, "ticketInfo");
        e.ticketFree = b.has("ticketIsFree") && !b.get("ticketIsFree").isJsonNull() && b.get("ticketIsFree").getAsBoolean();
        if (b.has("coverId")) e.coverId = resourceId(str(b, "coverId"));
    }

    private Object editEvent(Req r) {
        User me = me(r);
        Event e = event(r.p("eventId"));
        if (!me.uuid.equals(e.authorId)) throw new ApiError(40301);
        String oldTitle = e.title;
        long oldStart = e.startDate;
        double oldLat = e.latitude, oldLon = e.longitude;
        applyEvent(e, body(r));
        List<User> members = new ArrayList<>();
        for (String id : e.statuses.keySet()) members.add(users.get(id));
        for (String id : e.invited.keySet()) if (!e.statuses.containsKey(id)) members.add(users.get(id));
        for (User u : members) {
            if (!oldTitle.equals(e.title)) activity(u, "EVENT_CHANGE_TITLE", me, e, m("oldTitle", oldTitle, "newTitle", e.title));
            if (oldStart != e.startDate) activity(u, "EVENT_CHANGE_TIME", me, e, m("startDate", e.startDate));
            if (oldLat != e.latitude || oldLon != e.longitude) {
                activity(u, "EVENT_CHANGE_PLACE", me, e, m("latitude", e.latitude, "longitude", e.longitude, "geoTitle", e.geoTitle));
            }
        }
        return null;
    }

    private Object deleteEvent(Req r) {
        User me = me(r);
        Event e = event(r.p("eventId"));
        if (!me.uuid.equals(e.authorId)) throw new ApiError(40301);
        for (String id : e.statuses.keySet()) {
            activity(users.get(id), "EVENT_DELETE", me, null, m("oldTitle", e.title, "eventId", e.uuid));
        }
        events.remove(e.uuid);
        for (User u : users.values()) u.favourites.remove(e.uuid);
        return null;
    }

    private Object feed(Req r) {
        User me = me(r);
        long now = System.currentTimeMillis();
        List<Event> l = filterEvents(me, e -> e.endDate >= now && (me.uuid.equals(e.authorId)
                || me.subscriptions.contains(e.authorId) || e.statuses.containsKey(me.uuid)
                || e.invited.containsKey(me.uuid)));
        l.sort(Comparator.comparingLong((Event e) -> e.startDate));
        return eventList(r, l);
    }

    private Object live(Req r) {
        User viewer = meOrNull(r);
        long now = System.currentTimeMillis();
        Double lat = r.qd("latitude"), lon = r.qd("longitude");
        List<Event> l = filterEvents(viewer, e -> e.startDate <= now && now <= e.endDate);
        if (lat != null && lon != null) {
            l.sort(Comparator.comparingDouble(e -> distanceMeters(lat, lon, e.latitude, e.longitude)));
        } else {
            l.sort(Comparator.comparingLong((Event e) -> -e.startDate));
        }
        return m("events", eventList(r, l));
    }

    private List<Event> nearby(Req r) {
        User viewer = meOrNull(r);
        Double lat = r.qd("latitude"), lon = r.qd("longitude");
        if (lat == null || lon == null) throw new ApiError(40000);
        int radius = r.qi("radius", 1000);
        long now = System.currentTimeMillis();
        List<Event> l = filterEvents(viewer, e -> e.endDate >= now && distanceMeters(lat, lon, e.latitude, e.longitude) <= radius);
        l.sort(Comparator.comparingDouble(e -> distanceMeters(lat, lon, e.latitude, e.longitude)));
        return l;
    }

    private static int sizeRadius(String size) {
        if ("MIDDLE".equals(size)) return 600;
        if ("LARGE".equals(size)) return 1000;
        if ("XLARGE".equals(size)) return 1500;
        return 300;
    }

    private Object eventsForCheckin(Req r) {
        User me = me(r);
        Double lat = r.qd("latitude"), lon = r.qd("longitude");
        if (lat == null || lon == null) throw new ApiError(40000);
        long delta = r.qi("radius", 0) * 60000L;
        long now = System.currentTimeMillis();
        List<Event> l = filterEvents(me, e -> e.startDate - delta <= now && now <= e.endDate
                && !e.checkedIn.contains(me.uuid)
                && distanceMeters(lat, lon, e.latitude, e.longitude) <= sizeRadius(e.size));
        return l.stream().map(e -> eventJson(e, me)).collect(Collectors.toList());
    }

    private static boolean textMatches(Event e, User author, String text) {
        if (isBlank(text)) return true;
        String t = text.trim();
        if (t.startsWith("#")) return eventTagSet(e).contains(t.substring(1).toLowerCase(Locale.ROOT));
        return contains(e.title, t) || contains(e.description, t) || contains(e.geoTitle, t)
                || contains(e.geoName, t) || (author != null && contains(author.nickName, t));
    }

    private static Set<String> eventTagSet(Event e) {
        Set<String> tags = new LinkedHashSet<>();
        for (String s : new String[]{e.title, e.description}) {
            if (s == null) continue;
            Matcher mt = HASHTAG.matcher(s);
            while (mt.find()) tags.add(mt.group(1).toLowerCase(Locale.ROOT));
        }
        return tags;
    }

    private static boolean inDates(Event e, Long from, Long to) {
        return (from == null || e.endDate >= from) && (to == null || e.startDate <= to);
    }

    private Object searchEvents(Req r) {
        User viewer = meOrNull(r);
        String text = r.q("text");
        Double lat = r.qd("latitude"), lon = r.qd("longitude");
        Double fLat = r.qd("f_latitude"), fLon = r.qd("f_longitude");
        Long from = r.ql("f_from_date"), to = r.ql("f_to_date");
        Long geo = r.ql("geonameid");
        long now = System.currentTimeMillis();
        List<Event> l = filterEvents(viewer, e -> textMatches(e, users.get(e.authorId), text)
                && inDates(e, from == null ? now : from, to)
                && (fLat == null || fLon == null || distanceMeters(fLat, fLon, e.latitude, e.longitude) <= 50000)
                && (geo == null || e.geoNameId == geo));
        sortEvents(l, r.q("sortBy"), lat != null ? lat : fLat, lon != null ? lon : fLon);
        return eventList(r, l);
    }

    private void sortEvents(List<Event> l, String sort, Double lat, Double lon) {
        if ("DISTANCE".equals(sort) && lat != null && lon != null) {
            l.sort(Comparator.comparingDouble(e -> distanceMeters(lat, lon, e.latitude, e.longitude)));
        } else if ("RATE".equals(sort)) {
            l.sort(Comparator.comparingInt((Event e) -> -(going(e).size() + e.viewers.size())).thenComparingLong(e -> e.startDate));
        } else {
            l.sort(Comparator.comparingLong(e -> e.startDate));
        }
    }

    private Object clusters(Req r) {
        User viewer = meOrNull(r);
        Double ne = r.qd("North_East_Latitude"), neLon = r.qd("North_East_longitude");
        Double sw = r.qd("South_West_Latitude"), swLon = r.qd("South_West_Longitude");
        Long from = r.ql("f_from_date"), to = r.ql("f_to_date");
        String text = r.q("text");
        long now = System.currentTimeMillis();
        double north = ne == null ? 90 : ne, south = sw == null ? -90 : sw;
        double east = neLon == null ? 180 : neLon, west = swLon == null ? -180 : swLon;
        List<Event> l = filterEvents(viewer, e -> textMatches(e, users.get(e.authorId), text)
                && inDates(e, from == null ? now : from, to)
                && e.latitude <= north && e.latitude >= south
                && (west <= east ? e.longitude >= west && e.longitude <= east : e.longitude >= west || e.longitude <= east));
        // An 8 x 8 grid over the visible bounds; each non-empty cell is one cluster.
        double cellLat = Math.max((north - south) / 8, 1e-9);
        double width = west <= east ? east - west : east + 360 - west;
        double cellLon = Math.max(width / 8, 1e-9);
        Map<String, List<Event>> cells = new TreeMap<>();
        for (Event e : l) {
            int y = (int) Math.min(7, Math.floor((e.latitude - south) / cellLat));
            double dx = e.longitude - west;
            if (dx < 0) dx += 360;
            int x = (int) Math.min(7, Math.floor(dx / cellLon));
            cells.computeIfAbsent(y + ":" + x, k -> new ArrayList<>()).add(e);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (List<Event> cell : cells.values()) {
            double la = 0, lo = 0;
            List<String> ids = new ArrayList<>();
            for (Event e : cell) {
                la += e.latitude;
                lo += e.longitude;
                ids.add(e.uuid);
            }
            out.add(m("latitude", la / cell.size(), "longitude", lo / cell.size(), "count", cell.size(), "idList", ids));
        }
        return out;
    }

    private Object eventsByIds(Req r) {
        JsonElement b = r.json();
        User viewer = meOrNull(r);
        return eventsByIds(strList(b), viewer).stream().map(e -> eventJson(e, viewer)).collect(Collectors.toList());
    }

    private Object searchByTags(Req r) {
        User viewer = meOrNull(r);
        Set<String> wanted = new HashSet<>();
        for (String t : strList(body(r).get("tags"))) wanted.add(t.replaceFirst("^#", "").toLowerCase(Locale.ROOT));
        long now = System.currentTimeMillis();
        List<Event> l = filterEvents(viewer, e -> e.endDate >= now && !java.util.Collections.disjoint(eventTagSet(e), wanted));
        sortEvents(l, r.q("sort"), null, null);
        return eventList(r, l);
    }

    private Object usersGoing(Req r) {
        Event e = visibleEvent(r, r.p("eventId"));
        User viewer = meOrNull(r);
        List<User> l = usersByIds(going(e));
        int n = r.qi("pageSize", 0);
        if (n > 0 && l.size() > n) l = l.subList(0, n);
        return m("users", l.stream().map(u -> userJson(u, viewer)).collect(Collectors.toList()));
    }

    private Object viewEvent(Req r) {
        Event e = visibleEvent(r, r.p("eventId"));
        User me = meOrNull(r);
        e.viewers.add(me == null ? "anonymous:" + r.ex.getRemoteAddress() : me.uuid);
        return null;
    }

    private Object checkIn(Req r) {
        User me = me(r);
        Event e = visibleEvent(r, r.p("id"));
        JsonObject b = body(r);
        Double lat = dbl(b, "latitude"), lon = dbl(b, "longitude");
        long now = System.currentTimeMillis();
        if (e.checkedIn.contains(me.uuid)) throw new ApiError(40933);
        if (now < e.startDate) throw new ApiError(40931);
        if (now > e.endDate) throw new ApiError(40916);
        if (lat == null || lon == null || distanceMeters(lat, lon, e.latitude, e.longitude) > sizeRadius(e.size)) {
            throw new ApiError(40910);
        }
        e.checkedIn.add(me.uuid);
        e.statuses.put(me.uuid, "GOING");
        notifySubscribers(me, "USER_CHECK_IN", e, m("eventId", e.uuid));
        if (!me.uuid.equals(e.authorId)) activity(users.get(e.authorId), "USER_CHECK_IN_IN_MY_EVENT", me, e, m("eventId", e.uuid));
        return null;
    }

    private Object setGoingStatus(Req r) {
        User me = me(r);
        Event e = visibleEvent(r, r.p("eventId"));
        String status = str(body(r), "status");
        if (!"GOING".equals(status) && !"NOT_GOING".equals(status) && !"MAYBE_GOING".equals(status)) throw new ApiError(40000);
        if (System.currentTimeMillis() > e.endDate) throw new ApiError(40916);
        e.statuses.put(me.uuid, status);
        Map<String, Object> d = m("status", status, "eventId", e.uuid);
        notifySubscribers(me, "USER_CHANGE_STATUS", e, d);
        if (!me.uuid.equals(e.authorId)) activity(users.get(e.authorId), "USER_CHANGE_STATUS_IN_MY_EVENT", me, e, d);
        String inviter = e.invited.get(me.uuid);
        if (inviter != null && !inviter.equals(e.authorId)) activity(users.get(inviter), "INVITATION_USER_CHANGE_STATUS", me, e, d);
        return null;
    }

    // ---- invitations and members ----

    /** Whom I may invite: the people following me and the people I follow. */
    private List<User> friendsOf(User me) {
        Set<User> set = new LinkedHashSet<>(subscribersOf(me));
        set.addAll(subscriptionsOf(me));
        set.remove(me);
        return new ArrayList<>(set);
    }

    private Object invitationCandidates(Req r) {
        User me = me(r);
        Event e = visibleEvent(r, r.p("id"));
        List<User> l = friendsOf(me).stream().filter(u -> matches(u, r.q("query"))).collect(Collectors.toList());
        return page(l, r.qi("page", 0), r.qi("pageSize", 0)).stream()
                .map(u -> m("invited", e.invited.containsKey(u.uuid), "going", "GOING".equals(e.statuses.get(u.uuid)),
                        "user", userJson(u, me)))
                .collect(Collectors.toList());
    }

    private void inviteOne(Event e, User me, User u) {
        if (u == me || e.invited.containsKey(u.uuid) || e.statuses.containsKey(u.uuid)) return;
        e.invited.put(u.uuid, me.uuid);
        e.invitedAt.put(u.uuid, System.currentTimeMillis());
    }

    private Object invite(Req r) {
        User me = me(r);
        Event e = visibleEvent(r, r.p("eventId"));
        if (e.privateEvent && !me.uuid.equals(e.authorId)) throw new ApiError(40924);
        inviteOne(e, me, user(r.p("userId")));
        return null;
    }

    private Object inviteAll(Req r) {
        User me = me(r);
        Event e = visibleEvent(r, r.p("eventId"));
        if (e.privateEvent && !me.uuid.equals(e.authorId)) throw new ApiError(40924);
        Long geo = r.ql("geonameId");
        for (User u : friendsOf(me)) if (geo == null || u.geoNameId == geo) inviteOne(e, me, u);
        return null;
    }

    private List<Event> inbox(User me) {
        List<Event> l = filterEvents(me, e -> e.invited.containsKey(me.uuid) && !e.statuses.containsKey(me.uuid)
                && e.endDate >= System.currentTimeMillis());
        l.sort(Comparator.comparingLong((Event e) -> -e.invitedAt.getOrDefault(me.uuid, 0L)));
        return l;
    }

    private Object invitations(Req r) {
        User me = me(r);
        return page(inbox(me), r.qi("page", 0), r.qi("pageSize", 0)).stream()
                .map(e -> m("event", eventJson(e, me), "owner", userJson(users.get(e.invited.get(me.uuid)), me),
                        "createdAt", e.invitedAt.get(me.uuid)))
                .collect(Collectors.toList());
    }

    private Object members(Req r) {
        Event e = visibleEvent(r, r.p("id"));
        String status = r.q("status");
        List<String> ids = new ArrayList<>();
        if ("INVITED".equals(status)) {
            for (String id : e.invited.keySet()) if (!e.statuses.containsKey(id)) ids.add(id);
        } else {
            for (Map.Entry<String, String> s : e.statuses.entrySet()) {
                if (status == null || status.equals(s.getValue())) ids.add(s.getKey());
            }
        }
        return userList(r, usersByIds(ids), null);
    }

    private Object membersCount(Req r) {
        Event e = visibleEvent(r, r.p("id"));
        int notGoing = 0, unaccepted = 0;
        for (String s : e.statuses.values()) if ("NOT_GOING".equals(s)) notGoing++;
        for (String id : e.invited.keySet()) if (!e.statuses.containsKey(id)) unaccepted++;
        return m("goingUsers", going(e).size(), "notGoingUsers", notGoing, "unacceptedInvitations", unaccepted);
    }

    // ---- comments ----

    private Resource item(Req r) {
        Event e = visibleEvent(r, r.p("eventId"));
        Resource res = resources.get(r.p("resourceId"));
        if (res == null || !e.uuid.equals(res.eventId)) throw new ApiError(40925);
        return res;
    }

    private Object comments(Req r, List<Comment> all) {
        int count = r.qi("count", 20);
        String startId = r.q("startId");
        String dir = r.q("dir");
        boolean include = "true".equals(r.q("includeInitial"));
        int anchor = -1;
        if (!isBlank(startId)) {
            for (int i = 0; i < all.size(); i++) if (all.get(i).uuid.equals(startId)) anchor = i;
            if (anchor < 0) throw new ApiError(40921);
        }
        int from, to;
        if (anchor < 0) {
            // No anchor: the newest ones.
            to = all.size();
            from = Math.max(0, to - count);
        } else if ("T".equals(dir)) {
            // Newer than the anchor.
            from = include ? anchor : anchor + 1;
            to = Math.min(all.size(), from + count);
        } else {
            // Older than the anchor.
            to = include ? anchor + 1 : anchor;
            from = Math.max(0, to - count);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Comment c : all.subList(from, Math.max(from, to))) {
            User a = users.get(c.authorId);
            out.add(m("body", c.body, "commentUuid", c.uuid, "authorNickname", a == null ? null : a.nickName,
                    "authorAvatar", a == null ? null : avatarUrl(a), "authorUuid", c.authorId,
                    "nickNameMap", nickNameMap(c.body), "createDate", c.createDate));
        }
        return out;
    }

    private Object postComment(Req r, Event e, Resource res) {
        User me = me(r);
        String text = str(body(r), "body");
        if (isBlank(text)) throw new ApiError(40000);
        Comment c = new Comment();
        c.authorId = me.uuid;
        c.body = text;
        c.createDate = System.currentTimeMillis();
        (res == null ? e.comments : res.comments).add(c);
        for (String uuid : nickNameMap(text).values()) {
            Map<String, Object> d = m("commentId", c.uuid, "comment", text, "eventId", e.uuid,
                    "resourceId", res == null ? null : res.uuid, "mediaContentId", res == null ? null : res.uuid);
            activity(users.get(uuid), res == null ? "REFER_TO_USER_IN_COMMENT" : "REFER_TO_USER_IN_MEDIA_COMMENT", me, e, d);
        }
        return m("commentUuid", c.uuid);
    }

    private Object deleteComment(Req r, Resource res) {
        User me = me(r);
        Event e = visibleEvent(r, r.p("eventId"));
        List<Comment> list = res == null ? e.comments : res.comments;
        Comment c = null;
        for (Comment x : list) if (x.uuid.equals(r.p("commentId"))) c = x;
        if (c == null) throw new ApiError(40921);
        if (!me.uuid.equals(c.authorId) && !me.uuid.equals(e.authorId)) throw new ApiError(40301);
        list.remove(c);
        return null;
    }

    // ---- likes, favourites ----

    private Object like(Req r) {
        User me = me(r);
        Resource res = item(r);
        if (res.likes.add(me.uuid)) {
            Event e = events.get(res.eventId);
            Map<String, Object> d = m("resourceId", res.uuid, "mediaContentId", res.uuid, "eventId", res.eventId);
            activity(users.get(res.ownerId), "USER_LIKES_MEDIA_CONTENT", me, e, d);
            activity(me, "I_LIKE_MEDIA_CONTENT", me, e, d);
        }
        return null;
    }

    private Object unlike(Req r) {
        item(r).likes.remove(me(r).uuid);
        return null;
    }

    private Object likers(Req r) {
        return userList(r, usersByIds(item(r).likes), r.q("query"));
    }

    private Object unfavourite(Req r) {
        User me = me(r);
        if (!me.favourites.remove(r.p("eventId"))) throw new ApiError(40935);
        return null;
    }

    // ---- carousel and uploads ----

    private Map<String, Object> itemJson(Resource res, User viewer) {
        User a = users.get(res.ownerId);
        String base = BackendServer.currentOrigin() + "/api/files/" + res.uuid;
        return m("id", res.uuid,
                "author", a == null ? null : m("nickName", a.nickName, "username", a.username, "avatar", avatarUrl(a), "id", a.uuid),
                "createdAt", res.addedAt, "previewLocation", base + "/thumbnail", "resourceLocation", base,
                "rotation", (double) res.rotation, "type", res.type, "uploaded", res.bytes != null,
                "views", res.viewers.size(), "likes", res.likes.size(), "comments", res.comments.size(),
                "isLiked", viewer != null && res.likes.contains(viewer.uuid));
    }

    private Object carousel(Req r) {
        Event e = visibleEvent(r, r.p("eventId"));
        User viewer = meOrNull(r);
        List<Resource> l = new ArrayList<>();
        for (int i = e.carousel.size() - 1; i >= 0; i--) l.add(resources.get(e.carousel.get(i)));
        return page(l, r.qi("page", 0), r.qi("pageSize", 0)).stream().map(x -> itemJson(x, viewer)).collect(Collectors.toList());
    }

    private Object carouselByIds(Req r) {
        Event e = visibleEvent(r, r.p("eventId"));
        User viewer = meOrNull(r);
        List<Map<String, Object>> out = new ArrayList<>();
        String ids = r.q("ids") == null ? "" : r.q("ids");
        for (String id : ids.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            Resource res = resources.get(id);
            if (res != null && e.uuid.equals(res.eventId)) out.add(itemJson(res, viewer));
        }
        return out;
    }

    private Object addToCarousel(Req r) {
        User me = me(r);
        Event e = visibleEvent(r, r.p("eventId"));
        JsonObject b = body(r);
        Resource res = resources.get(str(b, "resourceId"));
        if (res == null) throw new ApiError(40925);
        if (res.eventId != null && !res.eventId.equals(e.uuid)) throw new ApiError(40926);
        if (res.eventId == null) {
            res.eventId = e.uuid;
            res.addedAt = System.currentTimeMillis();
            res.latitude = dbl(b, "latitude");
            res.longitude = dbl(b, "longitude");
            e.carousel.add(res.uuid);
            if (!me.uuid.equals(e.authorId)) {
                List<String> ids = new ArrayList<>();
                ids.add(res.uuid);
                activity(users.get(e.authorId), "EVENT_ADD_RESOURCE", me, e, m("resourcesIds", ids, "eventId", e.uuid));
            }
        }
        return null;
    }

    private Object deleteFromCarousel(Req r) {
        User me = me(r);
        Event e = visibleEvent(r, r.p("eventId"));
        Resource res = resources.get(r.p("itemId"));
        if (res == null || !e.carousel.contains(res.uuid)) throw new ApiError(40925);
        if (!me.uuid.equals(res.ownerId) && !me.uuid.equals(e.authorId)) throw new ApiError(40301);
        e.carousel.remove(res.uuid);
        res.eventId = null;
        return null;
    }

    private Object viewContent(Req r) {
        User me = me(r);
        for (String id : strList(body(r).get("contentIds"))) {
            Resource res = resources.get(id);
            if (res != null) res.viewers.add(me.uuid);
        }
        return null;
    }

    private Object newUpload(Req r, String type) {
        User me = me(r);
        JsonObject b = body(r);
        Resource res = new Resource();
        res.type = type;
        res.ownerId = me.uuid;
        res.contentType = str(b, "contentType");
        res.rotation = b.has("rotation") ? b.get("rotation").getAsInt() : 0;
        res.caption = str(b, "caption");
        res.thumbnailType = str(b, "thumbnailContentType");
        resources.put(res.uuid, res);
        String base = r.origin + "/api/upload/";
        // The app takes the resource id from the upload URL's last path segment (extractUuid).
        return m("uploadUrl", base + res.uuid,
                "thumbnailUploadUrl", "VIDEO".equals(type) ? base + "thumbnail/" + res.uuid : null,
                "id", res.uuid);
    }

    private Object storeUpload(Req r, boolean thumbnail) {
        Resource res = resources.get(r.p("id"));
        if (res == null) throw new ApiError(40932);
        String type = r.header("Content-Type");
        if (thumbnail) {
            res.thumbnail = r.body;
            if (type != null) res.thumbnailType = type;
        } else {
            res.bytes = r.body;
            if (type != null) res.contentType = type;
        }
        return new Raw(200, "text/plain", new byte[0]);
    }

    private Object serveFile(Req r, boolean thumbnail) {
        Resource res = resources.get(r.p("id"));
        if (res == null || res.bytes == null) return new Raw(404, "text/plain", new byte[0]);
        // A photo is its own thumbnail; a video without one uploaded has none.
        if (thumbnail && res.thumbnail != null) {
            return new Raw(200, res.thumbnailType == null ? "image/jpeg" : res.thumbnailType, res.thumbnail);
        }
        if (thumbnail && "VIDEO".equals(res.type)) return new Raw(404, "text/plain", new byte[0]);
        return new Raw(200, res.contentType == null ? "application/octet-stream" : res.contentType, res.bytes);
    }

    // ---- tags and interests ----

    private Map<String, Integer> eventTags() {
        Map<String, Integer> counts = new TreeMap<>();
        long now = System.currentTimeMillis();
        for (Event e : events.values()) {
            if (e.blocked || e.privateEvent || e.endDate < now) continue;
            for (String t : eventTagSet(e)) counts.merge(t, 1, Integer::sum);
        }
        return counts;
    }

    private Map<String, Integer> interestCounts() {
        Map<String, Integer> counts = new TreeMap<>();
        for (User u : users.values()) {
            if (!active(u)) continue;
            for (String i : u.interests) counts.merge(i.trim().toLowerCase(Locale.ROOT), 1, Integer::sum);
        }
        return counts;
    }

    private Object tagSuggestions(Req r) {
        Map<String, Integer> all = new TreeMap<>(eventTags());
        interestCounts().forEach((k, v) -> all.merge(k, v, Integer::sum));
        return tagList(r, all, r.q("q"));
    }

    private Object tagList(Req r, Map<String, Integer> counts, String q) {
        String prefix = q == null ? "" : q.trim().replaceFirst("^#", "").toLowerCase(Locale.ROOT);
        List<Map.Entry<String, Integer>> l = counts.entrySet().stream()
                .filter(en -> en.getKey().startsWith(prefix))
                .sorted((a, b) -> b.getValue() - a.getValue() != 0 ? b.getValue() - a.getValue() : a.getKey().compareTo(b.getKey()))
                .collect(Collectors.toList());
        return page(l, r.qi("page", 0), r.qi("pageSize", 0)).stream()
                .map(en -> m("name", en.getKey(), "count", en.getValue())).collect(Collectors.toList());
    }

    // ---- geoservice (cities.tsv: id, lat, lon, country, population, admin1, admin1Id, en, ru, ar) ----

    private String[] city(long id) {
        for (String[] c : cities) if (Long.parseLong(c[0]) == id) return c;
        return null;
    }

    String[] nearestCity(double lat, double lon, double maxMeters) {
        String[] best = null;
        double bestD = maxMeters;
        for (String[] c : cities) {
            double d = distanceMeters(lat, lon, Double.parseDouble(c[1]), Double.parseDouble(c[2]));
            if (d <= bestD) {
                bestD = d;
                best = c;
            }
        }
        return best;
    }

    static String cityName(String[] c, String lang) {
        if ("ru".equals(lang) && !c[8].isEmpty()) return c[8];
        if ("ar".equals(lang) && !c[9].isEmpty()) return c[9];
        return c[7];
    }

    private static Map<String, Object> cityJson(String[] c, String lang) {
        Locale in = new Locale(lang == null ? "en" : lang);
        return m("geoNameId", Long.parseLong(c[0]), "name", cityName(c, lang), "countryCode", c[3],
                "countryName", new Locale("", c[3]).getDisplayCountry(in),
                "admin1", c[5], "admin1Id", Long.parseLong(c[6]), "admin2", null, "admin2Id", 0L,
                "latitude", Double.parseDouble(c[1]), "longitude", Double.parseDouble(c[2]),
                "population", Integer.parseInt(c[4]));
    }

    private Object geoSearch(Req r) {
        String name = r.q("name") == null ? "" : r.q("name").trim().toLowerCase(Locale.ROOT);
        String country = r.q("country"), admin = r.q("geoadmin1id"), lang = r.q("lang");
        List<String[]> l = new ArrayList<>();
        for (String[] c : cities) {
            boolean nameOk = name.isEmpty() || c[7].toLowerCase(Locale.ROOT).startsWith(name)
                    || c[8].toLowerCase(Locale.ROOT).startsWith(name) || c[9].startsWith(name);
            if (nameOk && (isBlank(country) || country.equalsIgnoreCase(c[3])) && (isBlank(admin) || admin.equals(c[6]))) l.add(c);
        }
        l.sort(Comparator.comparingInt(c -> -Integer.parseInt(c[4])));
        return page(l, r.qi("page", 0), r.qi("pageSize", 0)).stream().map(c -> cityJson(c, lang)).collect(Collectors.toList());
    }

    private Object geoObject(Req r) {
        String[] c;
        try {
            c = city(Long.parseLong(r.p("id")));
        } catch (NumberFormatException e) {
            throw new ApiError(40000);
        }
        if (c == null) throw new ApiError(40949);
        return cityJson(c, r.q("lang"));
    }

    private Object geoNear(Req r) {
        Double lat = r.qd("lat"), lon = r.qd("lon");
        if (lat == null || lon == null) throw new ApiError(40000);
        List<String[]> l = new ArrayList<>(cities);
        l.sort(Comparator.comparingDouble(c -> distanceMeters(lat, lon, Double.parseDouble(c[1]), Double.parseDouble(c[2]))));
        return page(l, r.qi("page", 0), r.qi("pageSize", 0)).stream().map(c -> cityJson(c, r.q("lang"))).collect(Collectors.toList());
    }
}
