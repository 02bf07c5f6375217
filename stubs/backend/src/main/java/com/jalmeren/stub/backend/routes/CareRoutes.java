// Backend stand-in (project's own test server): care plans (a patient's daily care-plan tasks and their
// completions) and the clinic's group meetings.
package com.jalmeren.stub.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalmeren.stub.backend.core.HttpError;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.core.Request;
import com.jalmeren.stub.backend.core.Response;
import com.jalmeren.stub.backend.core.RouteGroup;
import com.jalmeren.stub.backend.core.Router;
import com.jalmeren.stub.backend.core.Store;

import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Care plan (CarePlanNewTaskListFragment through ServiceHandler, header token = user id):
 * <ul>
 * <li>getCarePlanTask: POST {@code CarePlan/GetTaskForDate} {byUsername ("" = anyone), forUsername,
 * date yyyy-MM-dd} answers CarePlanTaskResponse {count, list}: the tasks of forUsername that run on
 * that day, by startTime.</li>
 * <li>getCarePlanCompletedList: POST {@code CarePlan/GetCompletedTasks} {completedBy,
 * assignedDateFrom, assignedDateTo (yyyy-MM-dd), page (from 1), count} answers
 * CarePlanTaskCompletedResponse {total, count, list}: the completions of that person whose assigned
 * day (in the task's time zone) lies in the range, newest first.</li>
 * <li>getCarePlanCompleted: POST {@code CarePlan/CompleteTask} CPCompleteRequest {uniqueID, taskID,
 * taskSubID, assigneeType, completedBy, completionNotes, completionDate, assignedDate} records one
 * sub task as done → {status, message, id}; 404 unknown task, 400 a sub task the task lacks, 409
 * when that sub task is already done for that day.</li>
 * <li>getCarePlanUndo: POST {@code CarePlan/MarkTaskAsPending} {id} removes the completion (the
 * sub task is pending again); 404 unknown id.</li>
 * </ul>
 * Table "carePlanTasks" (uniqueID: the tasks a care team assigned, filled by a test or a seed):
 * {uniqueID, taskID, assigneeType (the ids of the clinic's carePlanConfig), forUsername, forName,
 * byUsername, byName, details, startTime HH:mm:ss, timeZoneID, taskSubID (JSON text, or an object,
 * of {"subTask": [{id, name, url}]}), startDate / endDate yyyy-MM-dd (optional, inclusive)}.
 * Table "carePlanCompletions" (id: the CompleteTask body with its id).
 * <p>
 * Group meetings (AddToMeetingListFragment, header token = user id):
 * <ul>
 * <li>getGroupMeetingList: POST {@code GroupMeeting/GetUserMeetings} {clinicID} (blank: the user's
 * clinic) answers GroupMeeting {meetingList: [{id, title, moderator, meetingTime (epoch ms text),
 * recurringInterval}]} of the clinic, by meetingTime.</li>
 * <li>addGroupMeeting: POST {@code GroupMeeting/AddParticipant} {id, participant (user name)} adds
 * the participant and answers the meeting; 404 unknown meeting or user, 409 already a
 * participant.</li>
 * </ul>
 * Table "groupMeetings" (id: {id, clinicID, title, moderator, meetingTime, recurringInterval,
 * participants: [user names]}, filled by a test or a seed).
 */
public final class CareRoutes implements RouteGroup {

    public static final String CARE_PLAN_TASKS = "carePlanTasks";
    public static final String CARE_PLAN_COMPLETIONS = "carePlanCompletions";
    public static final String GROUP_MEETINGS = "groupMeetings";

    @Override
    public void register(Router router, Store store) {
        router.post("CarePlan/GetTaskForDate", request -> tasksForDate(store, request));
        router.post("CarePlan/GetCompletedTasks", request -> completedTasks(store, request));
        router.post("CarePlan/CompleteTask", request -> completeTask(store, request));
        router.post("CarePlan/MarkTaskAsPending", request -> {
            caller(store, request);
            String id = Json.text(request.json(), "id");
            if (id == null) {
                throw HttpError.badRequest("id is required");
            }
            if (store.table(CARE_PLAN_COMPLETIONS).remove(id) == null) {
                throw HttpError.notFound("Completed task not found");
            }
            return Response.ok("Task marked as pending");
        });

        router.post("GroupMeeting/GetUserMeetings", request -> groupMeetings(store, request));
        router.post("GroupMeeting/AddParticipant", request -> addParticipant(store, request));
    }

    /** The account of the header token (the app sends its user id there). */
    private static JsonObject caller(Store store, Request request) {
        return AccountRoutes.requireAccount(store, request.header("token"));
    }

    /** Whether two user names or ids name the same person. */
    private static boolean samePerson(Store store, String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        if (a.trim().equalsIgnoreCase(b.trim())) {
            return true;
        }
        String idA = AccountRoutes.findAccount(store, a).map(account -> Json.str(account, "userID")).orElse(null);
        String idB = AccountRoutes.findAccount(store, b).map(account -> Json.str(account, "userID")).orElse(null);
        return idA != null && idA.equals(idB);
    }

    private static LocalDate day(String text, String what) {
        if (text == null) {
            throw HttpError.badRequest(what + " is required (yyyy-MM-dd)");
        }
        try {
            return LocalDate.parse(text.trim());
        } catch (DateTimeParseException e) {
            throw HttpError.badRequest(what + " must be yyyy-MM-dd: " + text);
        }
    }

    private static LocalDate optionalDay(JsonObject row, String key) {
        String text = Json.text(row, key);
        if (text == null) {
            return null;
        }
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static ZoneId zone(JsonObject task) {
        String id = task == null ? null : Json.text(task, "timeZoneID");
        if (id != null) {
            try {
                return ZoneId.of(id);
            } catch (DateTimeException e) {
                // An unknown zone name falls back to the server's zone.
            }
        }
        return ZoneId.systemDefault();
    }

    /** The ids of the task's sub tasks (taskSubID holds {"subTask": [{id, ...}]}, as text or object). */
    private static Set<Integer> subTaskIds(JsonObject task) {
        Set<Integer> ids = new HashSet<>();
        for (JsonElement element : Json.arr(Json.objectOrText(task, "taskSubID"), "subTask")) {
            if (element.isJsonObject()) {
                Integer id = Json.integer(element.getAsJsonObject(), "id");
                if (id != null) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    // ---- care plan ----

    private Response tasksForDate(Store store, Request request) {
        caller(store, request);
        JsonObject body = request.json();
        String forUsername = Json.text(body, "forUsername");
        if (forUsername == null) {
            throw HttpError.badRequest("forUsername is required");
        }
        String byUsername = Json.text(body, "byUsername");
        LocalDate date = day(Json.text(body, "date"), "date");

        List<JsonObject> tasks = store.table(CARE_PLAN_TASKS).filter(task -> {
            if (!samePerson(store, forUsername, Json.str(task, "forUsername"))) {
                return false;
            }
            if (byUsername != null && !samePerson(store, byUsername, Json.str(task, "byUsername"))) {
                return false;
            }
            LocalDate start = optionalDay(task, "startDate");
            LocalDate end = optionalDay(task, "endDate");
            return (start == null || !date.isBefore(start)) && (end == null || !date.isAfter(end));
        });
        tasks.sort(Comparator.comparing(task -> String.valueOf(Json.str(task, "startTime"))));

        JsonArray list = new JsonArray();
        for (JsonObject task : tasks) {
            JsonObject answer = task.deepCopy();
            answer.remove("startDate");
            answer.remove("endDate");
            answer.add("taskSubID", Json.asJsonText(task.get("taskSubID")));
            list.add(answer);
        }
        return Response.json(Json.object("count", list.size(), "list", list));
    }

    private Response completedTasks(Store store, Request request) {
        caller(store, request);
        JsonObject body = request.json();
        String completedBy = Json.text(body, "completedBy");
        if (completedBy == null) {
            throw HttpError.badRequest("completedBy is required");
        }
        LocalDate from = day(Json.text(body, "assignedDateFrom"), "assignedDateFrom");
        LocalDate to = day(Json.text(body, "assignedDateTo"), "assignedDateTo");
        Integer page = Json.integer(body, "page");
        Integer count = Json.integer(body, "count");

        List<JsonObject> completions = store.table(CARE_PLAN_COMPLETIONS).filter(completion -> {
            if (!samePerson(store, completedBy, Json.str(completion, "completedBy"))) {
                return false;
            }
            LocalDate assigned = assignedDay(store, completion);
            return assigned != null && !assigned.isBefore(from) && !assigned.isAfter(to);
        });
        completions.sort(Comparator.comparingLong((JsonObject c) -> millis(c, "completionDate")).reversed());

        int size = count == null || count <= 0 ? completions.size() : count;
        int first = Math.min(completions.size(), Math.max(0, (page == null || page < 1 ? 0 : page - 1)) * size);
        List<JsonObject> shown = completions.subList(first, Math.min(completions.size(), first + size));
        return Response.json(Json.object("total", completions.size(), "count", shown.size(), "list", Json.array(shown)));
    }

    /** The day a completion was due, in its task's time zone (its completion time when no due time was sent). */
    private static LocalDate assignedDay(Store store, JsonObject completion) {
        long time = millis(completion, "assignedDate");
        if (time <= 0) {
            time = millis(completion, "completionDate");
        }
        if (time <= 0) {
            return null;
        }
        JsonObject task = store.table(CARE_PLAN_TASKS).get(String.valueOf(Json.integer(completion, "uniqueID")));
        return Instant.ofEpochMilli(time).atZone(zone(task)).toLocalDate();
    }

    private static long millis(JsonObject row, String key) {
        Double value = Json.number(row, key);
        return value == null ? 0 : value.longValue();
    }

    private Response completeTask(Store store, Request request) {
        caller(store, request);
        JsonObject body = request.json();
        Integer uniqueID = Json.integer(body, "uniqueID");
        Integer taskSubID = Json.integer(body, "taskSubID");
        String completedBy = Json.text(body, "completedBy");
        if (uniqueID == null || taskSubID == null || completedBy == null) {
            throw HttpError.badRequest("uniqueID, taskSubID and completedBy are required");
        }
        JsonObject task = store.table(CARE_PLAN_TASKS).get(String.valueOf(uniqueID));
        if (task == null) {
            throw HttpError.notFound("Care plan task not found");
        }
        if (!subTaskIds(task).contains(taskSubID)) {
            throw HttpError.badRequest("The task has no sub task " + taskSubID);
        }

        JsonObject completion = body.deepCopy();
        if (millis(completion, "completionDate") <= 0) {
            completion.addProperty("completionDate", System.currentTimeMillis());
        }
        LocalDate day = assignedDay(store, completion);
        boolean done = store.table(CARE_PLAN_COMPLETIONS).find(c -> uniqueID.equals(Json.integer(c, "uniqueID"))
                && taskSubID.equals(Json.integer(c, "taskSubID"))
                && day.equals(assignedDay(store, c))).isPresent();
        if (done) {
            throw HttpError.conflict("This task is already completed");
        }

        String id = store.newId();
        completion.addProperty("id", Integer.parseInt(id));
        if (Json.integer(completion, "taskID") == null) {
            completion.add("taskID", task.get("taskID"));
        }
        if (Json.integer(completion, "assigneeType") == null) {
            completion.add("assigneeType", task.get("assigneeType"));
        }
        store.table(CARE_PLAN_COMPLETIONS).put(id, completion);
        return Response.json(Json.object("status", "success", "message", "Task completed", "id", Integer.parseInt(id)));
    }

    // ---- group meetings ----

    private Response groupMeetings(Store store, Request request) {
        JsonObject account = caller(store, request);
        String clinicID = Json.text(request.json(), "clinicID", "clinicId");
        if (clinicID == null) {
            JsonObject profile = ProfileRoutes.findProfile(store, Json.str(account, "userID"));
            clinicID = profile == null ? null : Json.text(profile, "clinicID");
            if (clinicID == null) {
                throw HttpError.badRequest("clinicID is required");
            }
        }
        String clinic = clinicID;
        List<JsonObject> meetings = store.table(GROUP_MEETINGS).filter(m -> clinic.equals(Json.str(m, "clinicID")));
        meetings.sort(Comparator.comparingLong(m -> millis(m, "meetingTime")));
        JsonArray list = new JsonArray();
        meetings.forEach(m -> list.add(meeting(m)));
        return Response.json(Json.object("meetingList", list));
    }

    /** One GroupMeeting.GroupMeetingList entry (the participants stay on the server). */
    private static JsonObject meeting(JsonObject row) {
        return Json.object(
                "id", Json.integer(row, "id"),
                "title", Json.str(row, "title"),
                "moderator", Json.str(row, "moderator"),
                "meetingTime", Json.str(row, "meetingTime"),
                "recurringInterval", Json.integer(row, "recurringInterval"));
    }

    private Response addParticipant(Store store, Request request) {
        caller(store, request);
        JsonObject body = request.json();
        String id = Json.text(body, "id");
        String participant = Json.text(body, "participant");
        if (id == null || participant == null) {
            throw HttpError.badRequest("id and participant are required");
        }
        String key = String.valueOf(Json.integer(body, "id"));
        JsonObject meeting = store.table(GROUP_MEETINGS).get(key);
        if (meeting == null) {
            throw HttpError.notFound("Group meeting not found");
        }
        JsonObject account = AccountRoutes.requireAccount(store, participant);
        String name = Json.str(account, "username");
        for (JsonElement element : Json.arr(meeting, "participants")) {
            if (element.isJsonPrimitive() && samePerson(store, element.getAsString(), name)) {
                throw HttpError.conflict("You are already in this group meeting");
            }
        }
        store.table(GROUP_MEETINGS).update(key, row -> {
            JsonArray participants = Json.arr(row, "participants");
            participants.add(name == null ? participant : name);
            row.add("participants", participants);
        });
        return Response.json(meeting(store.table(GROUP_MEETINGS).get(key)));
    }
}
