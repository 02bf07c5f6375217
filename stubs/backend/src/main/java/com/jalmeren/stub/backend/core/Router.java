// Backend stand-in (project's own test server): routes a request by the end of its path.
package com.jalmeren.stub.backend.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Routes are registered with the app's relative paths ("Profile/{USERID}", "Email/SignIn"). A
 * request matches a route when the last segments of its path match the pattern, whatever prefix
 * comes before ("/clinic.ComV5.00/resources/Profile/1001" matches "Profile/{USERID}"). Literal
 * segments compare without case; "{name}" matches exactly one segment. When several routes
 * match, the one with the most literal segments wins, then the longest.
 */
public final class Router {

    /** One registered route. */
    public static final class Route {
        final String method;
        final String pattern;
        final String[] parts;
        final int literals;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method.toUpperCase(Locale.ROOT);
            this.pattern = pattern;
            this.parts = split(pattern);
            int count = 0;
            for (String part : parts) {
                if (!isParam(part)) {
                    count++;
                }
            }
            this.literals = count;
            this.handler = handler;
        }

        public String method() {
            return method;
        }

        public String pattern() {
            return pattern;
        }

        /** Path parameters by name when the request's path ends with this pattern; null otherwise. */
        Map<String, String> match(List<String> segments) {
            int offset = segments.size() - parts.length;
            if (offset < 0) {
                return null;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String segment = segments.get(offset + i);
                if (isParam(parts[i])) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), segment);
                } else if (!parts[i].equalsIgnoreCase(segment)) {
                    return null;
                }
            }
            return params;
        }

        private static boolean isParam(String part) {
            return part.length() > 2 && part.startsWith("{") && part.endsWith("}");
        }
    }

    /** A chosen route with its parameters, or only the fact that the path exists for another method. */
    static final class Match {
        final Route route;
        final Map<String, String> params;
        final boolean otherMethod;

        Match(Route route, Map<String, String> params, boolean otherMethod) {
            this.route = route;
            this.params = params;
            this.otherMethod = otherMethod;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public Router get(String pattern, Handler handler) {
        return add("GET", pattern, handler);
    }

    public Router post(String pattern, Handler handler) {
        return add("POST", pattern, handler);
    }

    public Router put(String pattern, Handler handler) {
        return add("PUT", pattern, handler);
    }

    public Router delete(String pattern, Handler handler) {
        return add("DELETE", pattern, handler);
    }

    public synchronized Router add(String method, String pattern, Handler handler) {
        Route route = new Route(method, pattern, handler);
        for (Route existing : routes) {
            if (existing.method.equals(route.method) && samePattern(existing, route)) {
                throw new IllegalStateException("Route registered twice: " + method + " " + pattern);
            }
        }
        routes.add(route);
        return this;
    }

    public synchronized List<Route> routes() {
        return Collections.unmodifiableList(new ArrayList<>(routes));
    }

    synchronized Match match(String method, List<String> segments) {
        Route best = null;
        Map<String, String> bestParams = null;
        boolean otherMethod = false;
        for (Route route : routes) {
            Map<String, String> params = route.match(segments);
            if (params == null) {
                continue;
            }
            if (!route.method.equals(method)) {
                otherMethod = true;
                continue;
            }
            if (best == null || route.literals > best.literals
                    || (route.literals == best.literals && route.parts.length > best.parts.length)) {
                best = route;
                bestParams = params;
            }
        }
        return new Match(best, bestParams, otherMethod);
    }

    static String[] split(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts.toArray(new String[0]);
    }

    private static boolean samePattern(Route a, Route b) {
        if (a.parts.length != b.parts.length) {
            return false;
        }
        for (int i = 0; i < a.parts.length; i++) {
            boolean paramA = Route.isParam(a.parts[i]);
            boolean paramB = Route.isParam(b.parts[i]);
            if (paramA != paramB || (!paramA && !a.parts[i].equalsIgnoreCase(b.parts[i]))) {
                return false;
            }
        }
        return true;
    }
}
