/*
 * Stand-in for the Google Maps web service (not reachable here) that
 * pl.charmas.android.reactivelocation.observables.network.LocationRestApi calls: under /maps/api/
 * of the same server, place/nearbysearch/json, place/details/json and geocode/json answer from the
 * shipped places.tsv and cities.tsv, in the reply shapes of the tree's pl.charmas response and
 * entity classes (plus "status" as Google sends it). place/photo and staticmap answer with a
 * small generated PNG so the app's image links resolve.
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
    private final List<String[]> cities;

    GoogleMaps(List<String[]> cities) {
        this.cities = cities;
        this.places = BackendServer.readData("places.tsv");
    }

    void routes(BackendServer s) {
        s.route("GET", "maps/api/place/nearbysearch/json", this::nearby);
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

    private Object nearby(Req r) {
        double[] at = latLng(r.q("location"));
        if (at == null) return invalid();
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

    private Object details(Req r) {
        String id = r.q("placeid");
        for (String[] p : places) {
            if (p[0].equals(id)) {
                Map<String, Object> o = placeJson(p);
                o.put("formatted_address", p[2]);
                return new Plain(m("result", o, "status", "OK"));
            }
        }
        return new Plain(m("status", "NOT_FOUND"));
    }

    private Object geocode(Req r) {
        double[] at = latLng(r.q("latlng"));
        if (at == null) return invalid();
        String lang = r.q("language");
        List<Map<String, Object>> out = new ArrayList<>();
        String[] city = null;
        double cityD = 60000;
        for (String[] c : cities) {
            double d = distanceMeters(at[0], at[1], Double.parseDouble(c[1]), Double.parseDouble(c[2]));
            if (d <= cityD) {
                cityD = d;
                city = c;
            }
        }
        String[] place = null;
        double placeD = 200;
        for (String[] p : places) {
            double d = distanceMeters(at[0], at[1], Double.parseDouble(p[3]), Double.parseDouble(p[4]));
            if (d <= placeD) {
                placeD = d;
                place = p;
            }
        }
        String country = city == null ? null
                : new Locale("", city[3]).getDisplayCountry(new Locale(lang == null ? "en" : lang.split("[-_]")[0]));
        if (place != null) {
            out.add(m("place_id", place[0] + "-address", "formatted_address", place[2] + (country != null ? ", " + country : ""),
                    "geometry", geometry(Double.parseDouble(place[3]), Double.parseDouble(place[4])),
                    "types", Collections.singletonList("street_address")));
        }
        if (city != null) {
            String name = Backend.cityName(city, lang == null ? null : lang.split("[-_]")[0]);
            out.add(m("place_id", "stub-locality-" + city[0], "formatted_address", name + ", " + country,
                    "geometry", geometry(Double.parseDouble(city[1]), Double.parseDouble(city[2])),
                    "types", Arrays.asList("locality", "political")));
            out.add(m("place_id", "stub-country-" + city[3], "formatted_address", country,
                    "geometry", geometry(Double.parseDouble(city[1]), Double.parseDouble(city[2])),
                    "types", Arrays.asList("country", "political")));
        }
        return reply("results", out, out.isEmpty());
    }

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
