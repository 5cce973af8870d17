/*
 * Stand-in for the Google Maps web service (not reachable here) that
 * pl.charmas.android.reactivelocation.observables.network.LocationRestApi calls: under /maps/api/
 * of the same server, place/nearbysearch/json, place/details/json and geocode/json answer from the
 * shipped places.tsv and cities.tsv, in the reply shapes of the tree's pl.charmas response and
 * entity classes (plus "status" as Google sends it). place/autocomplete/json answers the Places
 * SDK stand-in's autocomplete (ReactiveLocationProvider.getPlaceAutocompletePredictions) in the
 * web service's shape. Every place id handed out (places, their street addresses, cities,
 * countries) resolves in place/details. place/photo and staticmap answer with a small generated
 * PNG so the app's image links resolve.
 */
package stub.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import stub.backend.BackendServer.Plain;
import stub.backend.BackendServer.Raw;
import stub.backend.BackendServer.Req;

import static stub.backend.BackendServer.distanceMeters;
import static stub.backend.BackendServer.m;

public class GoogleMaps {

    private final List<String[]> places;
    private final Backend backend;
    private final List<String[]> cities;

    GoogleMaps(Backend backend) {
        this.backend = backend;
        this.cities = backend.cities;
        this.places = BackendServer.readData("places.tsv");
    }

    /**
     * No route reads or checks the key parameter, so requests without one still get results,
     * whereas the Google web service answers REQUEST_DENIED.
     */
    void routes(BackendServer s) {
        s.route("GET", "maps/api/place/nearbysearch/json", this::nearby);
        s.route("GET", "maps/api/place/autocomplete/json", this::autocomplete);
        s.route("GET", "maps/api/place/details/json", this::details);
        s.route("GET", "maps/api/geocode/json", this::geocode);
        s.route("GET", "maps/api/place/photo", r -> image(r.q("photoreference"), r.q("maxwidth"), r.q("maxheight")));
        s.route("GET", "maps/api/staticmap", this::staticMap);
    }

    private static double[] latLng(String s) {
        if (s == null) return null;
        String[] p = s.split(",");
        if (p.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, Object> geometry(double lat, double lng) {
        return m("location", m("lat", lat, "lng", lng));
    }

    private static Map<String, Object> placeJson(String[] p) {
        return m("id", Integer.toHexString(p[0].hashCode()), "place_id", p[0], "name", p[1], "vicinity", p[2],
                "geometry", geometry(Double.parseDouble(p[3]), Double.parseDouble(p[4])),
                "types", Arrays.asList(p[5].split(",")),
                "photos", Collections.singletonList(m("photo_reference", p[0], "width", 640, "height", 480)));
    }

    private static Plain reply(String listKey, Object results, boolean empty) {
        return new Plain(m(listKey, results, "status", empty ? "ZERO_RESULTS" : "OK"));
    }

    private static Plain invalid() {
        return new Plain(m("results", Collections.emptyList(), "status", "INVALID_REQUEST"));
    }

    /**
     * Every place within the radius comes back in one reply, nearest first, with no
     * next_page_token, and the type and keyword filters are ignored. Google pages nearby results,
     * 20 per page, and ranks by prominence unless rankby=distance is asked.
     */
    private Object nearby(Req r) {
        double[] at = latLng(r.q("location"));
        if (at == null) return invalid();
        // A radius that is not an integer makes qi throw, so the reply is the backend's
        // {"code":40000} error rather than a JSON reply with a Maps status field, which is what
        // Google sends.
        double radius = r.qi("radius", 1000);
        List<String[]> found = new ArrayList<>();
        for (String[] p : places) {
            if (distanceMeters(at[0], at[1], Double.parseDouble(p[3]), Double.parseDouble(p[4])) <= radius) found.add(p);
        }
        found.sort(Comparator.comparingDouble(p -> distanceMeters(at[0], at[1], Double.parseDouble(p[3]), Double.parseDouble(p[4]))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] p : found) out.add(placeJson(p));
        return reply("results", out, out.isEmpty());
    }

    private static String lang(Req r) {
        String lang = r.q("language");
        return lang == null ? "en" : lang.split("[-_]")[0];
    }

    private static String countryName(String code, String lang) {
        return new Locale("", code).getDisplayCountry(new Locale(lang));
    }

    /** The city within 60 km of the point that is nearest to it, or null. */
    private String[] cityNear(double lat, double lng) {
        return backend.nearestCity(lat, lng, 60000);
    }

    /** A place's street address (its vicinity), as geocode names it: the place's id plus "-address". */
    private Map<String, Object> addressJson(String[] place, String lang) {
        double lat = Double.parseDouble(place[3]), lng = Double.parseDouble(place[4]);
        String[] city = cityNear(lat, lng);
        String id = place[0] + "-address";
        return m("id", Integer.toHexString(id.hashCode()), "place_id", id, "name", place[2].split(",")[0],
                "vicinity", place[2], "formatted_address", place[2] + (city != null ? ", " + countryName(city[3], lang) : ""),
                "geometry", geometry(lat, lng), "types", Collections.singletonList("street_address"));
    }

    private static Map<String, Object> localityJson(String[] city, String lang) {
        String id = "stub-locality-" + city[0];
        String name = Backend.cityName(city, lang);
        return m("id", Integer.toHexString(id.hashCode()), "place_id", id, "name", name, "vicinity", name,
                "formatted_address", name + ", " + countryName(city[3], lang),
                "geometry", geometry(Double.parseDouble(city[1]), Double.parseDouble(city[2])),
                "types", Arrays.asList("locality", "political"));
    }

    /** A country, placed at its most populous city of the list; null for a country the list lacks. */
    private Map<String, Object> countryJson(String code, String lang) {
        String[] biggest = null;
        for (String[] c : cities) {
            if (c[3].equals(code) && (biggest == null || Long.parseLong(c[4]) > Long.parseLong(biggest[4]))) biggest = c;
        }
        if (biggest == null) return null;
        String id = "stub-country-" + code;
        String name = countryName(code, lang);
        return m("id", Integer.toHexString(id.hashCode()), "place_id", id, "name", name, "vicinity", name,
                "formatted_address", name,
                "geometry", geometry(Double.parseDouble(biggest[1]), Double.parseDouble(biggest[2])),
                "types", Arrays.asList("country", "political"));
    }

    /** The details of any id this service hands out: a place, a place's address, a city or a country. */
    private Map<String, Object> resolve(String id, String lang) {
        if (id == null) return null;
        for (String[] p : places) {
            if (p[0].equals(id)) {
                Map<String, Object> o = placeJson(p);
                o.put("formatted_address", p[2]);
                return o;
            }
            if ((p[0] + "-address").equals(id)) return addressJson(p, lang);
        }
        for (String[] c : cities) {
            if (("stub-locality-" + c[0]).equals(id)) return localityJson(c, lang);
        }
        return id.startsWith("stub-country-") ? countryJson(id.substring("stub-country-".length()), lang) : null;
    }

    /**
     * The fields parameter is ignored, so the whole record comes back; Google returns only the
     * fields asked for.
     */
    private Object details(Req r) {
        Map<String, Object> o = resolve(r.q("placeid"), lang(r));
        return o == null ? new Plain(m("status", "NOT_FOUND")) : new Plain(m("result", o, "status", "OK"));
    }

    /**
     * Only reverse geocoding from latlng is served. A request that carries address instead gets
     * INVALID_REQUEST, where Google would forward-geocode it, and result_type filters are ignored.
     */
    private Object geocode(Req r) {
        double[] at = latLng(r.q("latlng"));
        if (at == null) return invalid();
        String lang = lang(r);
        List<Map<String, Object>> out = new ArrayList<>();
        String[] city = cityNear(at[0], at[1]);
        String[] place = null;
        double placeD = 200;
        for (String[] p : places) {
            double d = distanceMeters(at[0], at[1], Double.parseDouble(p[3]), Double.parseDouble(p[4]));
            if (d <= placeD) {
                placeD = d;
                place = p;
            }
        }
        if (place != null) out.add(addressJson(place, lang));
        if (city != null) {
            out.add(localityJson(city, lang));
            out.add(countryJson(city[3], lang));
        }
        return reply("results", out, out.isEmpty());
    }

    /**
     * Place autocomplete: the places and cities whose description has, for every typed word, a
     * word that starts with it; those inside the locationbias rectangle
     * ("rectangle:south,west|north,east") come first, and at most five, as Google answers.
     */
    private Object autocomplete(Req r) {
        String input = r.q("input");
        if (input == null || input.trim().isEmpty()) {
            return new Plain(m("predictions", Collections.emptyList(), "status", "INVALID_REQUEST"));
        }
        String lang = lang(r);
        String[] typed = words(input);
        double[] box = null;
        String bias = r.q("locationbias");
        if (bias != null && bias.startsWith("rectangle:") && bias.contains("|")) {
            double[] sw = latLng(bias.substring("rectangle:".length(), bias.indexOf('|')));
            double[] ne = latLng(bias.substring(bias.indexOf('|') + 1));
            if (sw != null && ne != null) box = new double[]{sw[0], sw[1], ne[0], ne[1]};
        }
        List<Map<String, Object>> inside = new ArrayList<>();
        List<Map<String, Object>> outside = new ArrayList<>();
        for (String[] p : places) {
            predict(p[0], p[1], p[2], Arrays.asList(p[5].split(",")), Double.parseDouble(p[3]),
                    Double.parseDouble(p[4]), typed, box, inside, outside);
        }
        for (String[] c : cities) {
            predict("stub-locality-" + c[0], Backend.cityName(c, lang), countryName(c[3], lang),
                    Arrays.asList("locality", "political"), Double.parseDouble(c[1]), Double.parseDouble(c[2]),
                    typed, box, inside, outside);
        }
        inside.addAll(outside);
        List<Map<String, Object>> out = new ArrayList<>(inside.subList(0, Math.min(5, inside.size())));
        return new Plain(m("predictions", out, "status", out.isEmpty() ? "ZERO_RESULTS" : "OK"));
    }

    /**
     * Predictions carry no matched_substrings or terms, both of which Google's predictions
     * include, and a types filter on the request is not applied.
     */
    private static void predict(String id, String main, String secondary, List<String> types, double lat, double lng,
                                String[] typed, double[] box, List<Map<String, Object>> inside,
                                List<Map<String, Object>> outside) {
        String description = main + ", " + secondary;
        List<String> words = Arrays.asList(words(description));
        for (String t : typed) {
            if (words.stream().noneMatch(w -> w.startsWith(t))) return;
        }
        boolean in = box != null && lat >= box[0] && lat <= box[2]
                && (box[1] <= box[3] ? lng >= box[1] && lng <= box[3] : lng >= box[1] || lng <= box[3]);
        (in ? inside : outside).add(m("description", description, "place_id", id,
                "structured_formatting", m("main_text", main, "secondary_text", secondary), "types", types));
    }

    private static String[] words(String text) {
        return text.toLowerCase(Locale.ROOT).trim().split("[^\\p{L}\\p{N}]+");
    }

    /**
     * The answer is a flat coloured tile with a dot, not a rendered map: zoom, maptype and scale
     * are ignored. Without center, the whole markers value is used only to seed the colour.
     */
    private Object staticMap(Req r) {
        String size = r.q("size");
        String w = null, h = null;
        if (size != null && size.contains("x")) {
            w = size.substring(0, size.indexOf('x'));
            h = size.substring(size.indexOf('x') + 1);
        }
        return image(r.q("center") != null ? r.q("center") : r.q("markers"), w, h);
    }

    /** A plain tile whose colour follows the seed, so different places look different. */
    private static Object image(String seed, String width, String height) {
        int w = parse(width, 320), h = parse(height, 240);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int hash = seed == null ? 0 : seed.hashCode();
        g.setColor(new Color(0x60 + (hash & 0x7f), 0x60 + ((hash >> 8) & 0x7f), 0x60 + ((hash >> 16) & 0x7f)));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.fillOval(w / 2 - 6, h / 2 - 6, 12, 12);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Raw(200, "image/png", out.toByteArray());
    }

    private static int parse(String s, int def) {
        try {
            int v = s == null ? def : Integer.parseInt(s.trim());
            return Math.max(1, Math.min(1600, v));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
