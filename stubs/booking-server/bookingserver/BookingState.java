package bookingserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Predicate;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the booking server: the state it keeps (staff, centres with rooms, members,
 * today's schedules, sessions, devices), loaded from seed.json and changed by the requests the
 * app sends. Each rule returns the answer as a JSON tree of maps and lists, or throws ApiError.
 * Times are minutes of the day in the centre's time zone.
 */
final class BookingState {

    /** An error answer: the HTTP status, and the code and message of {"errors":[...]}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static final class Staff { int id; String login, password, card; List<Integer> centres = new ArrayList<>(); }

    static final class Member { int id; String nickname, password, card, qr; boolean active = true; }

    static final class Room {
        int id, capacity;
        String name;
        boolean controlCapacity;
        Set<Integer> inside = new LinkedHashSet<>();
    }

    static final class Config {
        String urlLogoImage = "";
        boolean showMemberLoginButton = true, showStaffLoginButton = true, showAvailablePlacesInActivityInfo = true;
        boolean isActiveControlCapacityModule, isActiveControlCapacity, isActiveControlCapacityRooms;
    }

    static final class Centre {
        int id, capacity;
        String name, tokenAccess, timeZone, codeLanguage = "es";
        Config configuration = new Config();
        List<Room> rooms = new ArrayList<>();
        Set<Integer> inside = new LinkedHashSet<>();
        transient ZoneId zone;
    }

    static final class Activity { String name; }

    /** day is the offset from the centre's today; start is "HH:mm", or startInMinutes from the load time. */
    static final class Schedule {
        int id, room, day, duration = 60, capacity, onlineCapacity;
        Integer instructor, startInMinutes;
        String start;
        Activity activity;
        boolean mustStartByStaff, releaseBookings = true;
        Boolean open;
        List<Integer> bookings = new ArrayList<>(), assistants = new ArrayList<>();
        transient int startMinute;
    }

    static final class Device { String key; }

    /** How long a device's signature stays valid, in seconds. */
    volatile long signatureSeconds = 3600;

    /** Minutes around the start that bound access: with booking, without booking, booking release, end. */
    int accessWithBookingBefore = 30, accessWithoutBookingBefore = 10, bookingReleaseBefore = 5, accessEndsAfterStart = 15;
    List<Staff> staff = new ArrayList<>();
    List<Member> members = new ArrayList<>();
    List<Centre> centres = new ArrayList<>();
    List<Schedule> schedules = new ArrayList<>();
    private final transient Map<String, Integer> sessions = new HashMap<>();
    private final transient Map<String, Device> devices = new HashMap<>();
    private final transient SecureRandom random = new SecureRandom();

    static BookingState load(Path seed) throws IOException {
        BookingState state = new Gson().fromJson(Files.readString(seed, StandardCharsets.UTF_8), BookingState.class);
        for (Centre c : state.centres) {
            if (c.timeZone == null) c.timeZone = TimeZone.getDefault().getID();
            c.zone = TimeZone.getTimeZone(c.timeZone).toZoneId();
        }
        for (Schedule s : state.schedules) {
            if (s.open == null) s.open = !s.mustStartByStaff;
            if (s.start != null) {
                LocalTime t = LocalTime.parse(s.start);
                s.startMinute = t.getHour() * 60 + t.getMinute();
            } else {
                // Kept inside today, so the whole access window falls on the centre's date.
                int wanted = nowMinute(state.centreOfRoom(s.room)) + s.startInMinutes;
                s.startMinute = Math.max(state.accessWithBookingBefore, Math.min(wanted, 24 * 60 - 1 - s.duration));
            }
        }
        return state;
    }

    // ---- Staff ----

    synchronized Object login(String login, String password) {
        for (Staff s : staff) {
            if (s.login != null && s.login.equalsIgnoreCase(login) && password != null && password.equals(s.password)) {
                return session(s);
            }
        }
        throw bad(1001, "Wrong user or password");
    }

    synchronized Object loginByCard(Centre centre, String card) {
        for (Staff s : staff) {
            if (s.card != null && s.card.equalsIgnoreCase(card) && s.centres.contains(centre.id)) return session(s);
        }
        throw bad(1002, "Unknown staff card in this centre");
    }

    private Map<String, Object> session(Staff s) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, s.id);
        List<Object> list = new ArrayList<>();
        for (Centre c : centres) {
            if (s.centres.contains(c.id)) list.add(obj("id", c.id, "name", c.name));
        }
        return obj("idUser", s.id, "token", token, "centers", list);
    }

    /** The centre named by X-idcenter, when the X-accesstoken session belongs to staff of it. */
    synchronized Centre staffCentre(String idCenter, String token) {
        Integer staffId = token == null ? null : sessions.get(token);
        if (staffId == null) throw new ApiError(401, 401, "Unknown access token");
        Staff s = find(staff, x -> x.id == staffId);
        Centre c = find(centres, x -> String.valueOf(x.id).equals(idCenter));
        if (c == null || !s.centres.contains(c.id)) throw bad(1003, "Centre not available to this user");
        return c;
    }

    synchronized Object configuration(Centre c) {
        List<Object> rooms = new ArrayList<>();
        for (Room r : c.rooms) {
            rooms.add(obj("idRoom", r.id, "name", r.name, "isControlCapacity", r.controlCapacity));
        }
        return obj("tokenAccess", c.tokenAccess, "center", obj("name", c.name, "timeZone", c.timeZone,
                "codeLanguage", c.codeLanguage, "centerToken", c.tokenAccess, "centerConfiguration", c.configuration, "rooms", rooms));
    }

    synchronized Object setOpen(Centre c, int idSchedule, boolean open) {
        Schedule s = todaySchedule(c, idSchedule);
        s.open = open;
        return obj();
    }

    // ---- Calendar ----

    synchronized Centre centreByToken(String token) {
        Centre c = find(centres, x -> x.tokenAccess.equals(token));
        if (c == null) throw new ApiError(401, 401, "Unknown centre token");
        return c;
    }

    synchronized Object calendar(Centre c, String startDate, String endDate, String idRoom) {
        LocalDate from, to;
        int room;
        try {
            from = LocalDate.parse(startDate);
            to = LocalDate.parse(endDate);
            room = Integer.parseInt(idRoom);
        } catch (RuntimeException e) {
            throw bad(1000, "Expected startDate, endDate (yyyy-MM-dd) and idRoom");
        }
        if (to.isBefore(from) || to.isAfter(from.plusDays(31))) throw bad(1000, "Date range must be 0 to 31 days");
        if (room > 0) room(c, room);
        LocalDate today = LocalDate.now(c.zone);
        List<Object> days = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            List<Schedule> list = new ArrayList<>();
            for (Schedule s : schedules) {
                if (today.plusDays(s.day).equals(d) && (room > 0 ? s.room == room : c.rooms.contains(room(s.room)))) list.add(s);
            }
            list.sort((a, b) -> Integer.compare(a.startMinute, b.startMinute));
            List<Object> json = new ArrayList<>();
            for (Schedule s : list) json.add(scheduleJson(c, s));
            days.add(obj("dateProgram", d.toString(), "schedules", json));
        }
        return obj("calendar", days);
    }

    private Map<String, Object> scheduleJson(Centre c, Schedule s) {
        Room r = room(s.room);
        Map<String, Object> json = obj("id", s.id, "timeStart", hm(s.startMinute), "timeEnd", hm(s.startMinute + s.duration),
                "capacityAssistant", s.capacity, "assistants", s.assistants.size(),
                "bookingInfo", obj("isAccessOpen", s.open, "isReservable", s.onlineCapacity > 0,
                        "mustStartByStaff", s.mustStartByStaff, "maxSeatOnline", s.onlineCapacity, "seatByRow", 0),
                "activity", obj("name", s.activity.name),
                "room", obj("id", r.id, "room", r.name),
                "scheduleAccess", obj("startTimeAccessWithBooking", hm(s.startMinute - accessWithBookingBefore) + ":00",
                        "startTimeAccessWithOutBooking", hm(s.startMinute - accessWithoutBookingBefore) + ":00",
                        "startTimeBookingRelease", hm(s.startMinute - bookingReleaseBefore) + ":00",
                        "endTimeAccess", hm(accessEnd(s)) + ":00", "isBookingRelease", s.releaseBookings));
        Staff instructor = s.instructor == null ? null : find(staff, x -> x.id == s.instructor);
        if (instructor != null) json.put("staff", obj("id", instructor.id));
        return json;
    }

    // ---- Members ----

    synchronized Member memberByLogin(String nickname, String password) {
        return find(members, m -> m.nickname != null && m.nickname.equalsIgnoreCase(nickname)
                && password != null && password.equals(m.password));
    }

    /** Card numbers match as numbers do: the app's converted reads carry no leading zeros. */
    synchronized Member memberByCard(String card) {
        String number = card == null ? null : card.replaceFirst("^0+(?=.)", "");
        return find(members, m -> m.card != null && m.card.replaceFirst("^0+(?=.)", "").equalsIgnoreCase(number));
    }

    synchronized Member memberByQr(String qr) {
        return find(members, m -> m.qr != null && m.qr.equals(qr));
    }

    /** Check-in to an activity: a granted access adds the member to the schedule's assistants. */
    synchronized Object enterActivity(Centre c, int idSchedule, Member m) {
        Schedule s = todaySchedule(c, idSchedule);
        if (m == null) throw bad(7006, "Unknown member or wrong credentials");
        if (!m.active) throw bad(7007, "Member is unsubscribed");
        if (s.assistants.contains(m.id)) throw bad(7008, "Member already registered in this activity");
        if (!s.open) throw bad(7003, "Access to this activity is closed");
        int now = nowMinute(c);
        if (now < s.startMinute - accessWithBookingBefore || now > accessEnd(s)) throw bad(7004, "Outside the access time");
        boolean released = s.releaseBookings && now >= s.startMinute - bookingReleaseBefore;
        boolean booked = s.bookings.contains(m.id) && !released;
        if (!booked && now < s.startMinute - accessWithoutBookingBefore) throw bad(7005, "Only members with a booking may enter now");
        int pending = 0;
        for (int id : s.bookings) if (!released && !s.assistants.contains(id)) pending++;
        if (s.assistants.size() + (booked ? 0 : pending) >= s.capacity) throw bad(7002, "The activity is full");
        s.assistants.add(m.id);
        return obj("schedule", obj("capacityAssistance", s.capacity, "assistants", s.assistants.size()));
    }

    /** Entry or exit of the centre (idRoom 0) or of one of its rooms, counted against its capacity. */
    synchronized Object passCapacityControl(Centre c, int idRoom, boolean entry, Member m) {
        Room r = idRoom == 0 ? null : room(c, idRoom);
        Config cfg = c.configuration;
        boolean controlled = cfg.isActiveControlCapacityModule
                && (r == null ? cfg.isActiveControlCapacity : cfg.isActiveControlCapacityRooms && r.controlCapacity);
        if (!controlled) throw bad(15, "Capacity control is not active here");
        if (m == null) throw bad(11, "Unknown card or code");
        if (!m.active) throw bad(10, "Member is unsubscribed");
        Set<Integer> inside = r == null ? c.inside : r.inside;
        int capacity = r == null ? c.capacity : r.capacity;
        if (entry) {
            if (inside.contains(m.id)) throw bad(13, "Member is already inside");
            if (inside.size() >= capacity) throw bad(12, "Capacity is full");
            inside.add(m.id);
        } else {
            if (!inside.remove(m.id)) throw bad(14, "Member is not inside");
            if (r == null) for (Room x : c.rooms) x.inside.remove(m.id);
        }
        return obj();
    }

    // ---- Devices ----

    /** Gives the device its signing key, once (the centre's token is checked on the way in). */
    synchronized Object registerDevice(String androidId) {
        Device d = devices.computeIfAbsent(androidId, k -> new Device());
        if (d.key == null) {
            byte[] key = new byte[32];
            random.nextBytes(key);
            d.key = Base64.getEncoder().encodeToString(key);
        }
        return obj();
    }

    /** Checks the device's room and answers a device connection string signed with its key, valid signatureSeconds. */
    synchronized Object updateDeviceSettings(Centre c, String androidId, int idRoom, String hubHost) {
        if (devices.get(androidId) == null) throw bad(2001, "Device is not registered");
        if (idRoom > 0) room(c, idRoom);
        long expiry = System.currentTimeMillis() / 1000 + signatureSeconds;
        String resource = enc(hubHost + "/devices/" + androidId);
        return obj("sharedAccessSignature", "HostName=" + hubHost + ";DeviceId=" + androidId
                + ";SharedAccessSignature=SharedAccessSignature sr=" + resource
                + "&sig=" + enc(sign(androidId, resource + "\n" + expiry)) + "&se=" + expiry);
    }

    /** The Base64 HMAC-SHA256 of text with a registered device's key, or null for another device. */
    synchronized String sign(String androidId, String text) {
        Device d = devices.get(androidId);
        if (d == null) return null;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(Base64.getDecoder().decode(d.key), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- Helpers ----

    private Schedule todaySchedule(Centre c, int id) {
        Schedule s = find(schedules, x -> x.id == id);
        if (s == null || s.day != 0 || !c.rooms.contains(room(s.room))) throw bad(7001, "No such activity today in this centre");
        return s;
    }

    private Room room(Centre c, int id) {
        Room r = find(c.rooms, x -> x.id == id);
        if (r == null) throw bad(1004, "Unknown room in this centre");
        return r;
    }

    private Room room(int id) {
        for (Centre c : centres) for (Room r : c.rooms) if (r.id == id) return r;
        throw new IllegalStateException("Seed schedule names unknown room " + id);
    }

    private Centre centreOfRoom(int id) {
        Room r = room(id);
        return find(centres, c -> c.rooms.contains(r));
    }

    private int accessEnd(Schedule s) {
        return Math.min(s.startMinute + accessEndsAfterStart, s.startMinute + s.duration);
    }

    private static int nowMinute(Centre c) {
        LocalTime t = LocalTime.now(c.zone);
        return t.getHour() * 60 + t.getMinute();
    }

    private static String hm(int minute) {
        int m = Math.max(0, Math.min(minute, 24 * 60 - 1));
        return String.format("%02d:%02d", m / 60, m % 60);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static ApiError bad(int code, String message) {
        return new ApiError(400, code, message);
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static <T> T find(List<T> list, Predicate<T> test) {
        for (T t : list) if (test.test(t)) return t;
        return null;
    }
}
