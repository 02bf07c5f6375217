// Backend stand-in (project's own test server): file uploads (profile photo, government ID) and their download.
package com.jalmeren.stub.backend.routes;

import com.google.gson.JsonObject;
import com.jalmeren.stub.backend.core.HttpError;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.core.Multipart;
import com.jalmeren.stub.backend.core.Request;
import com.jalmeren.stub.backend.core.Response;
import com.jalmeren.stub.backend.core.RouteGroup;
import com.jalmeren.stub.backend.core.Router;
import com.jalmeren.stub.backend.core.Store;

import java.util.Base64;

/**
 * Call uploadmessagefile (multipart POST Files/UploadFile/{USERID}; ServiceHandler.getUploadAPI),
 * answered in the shape of model.UploadImageAPI: {"url": ...}. The url points back at this
 * server (GET Files/Get/{fileID}), which returns the stored bytes.
 *
 * Table "files", keyed by fileID: {fileID, userID, fileName, contentType, size, data (base64)}.
 */
public final class FileRoutes implements RouteGroup {

    public static final String FILES = "files";

    @Override
    public void register(Router router, Store store) {
        router.post("Files/UploadFile/{USERID}", request -> upload(store, request, request.param("USERID")));
        router.get("Files/Get/{fileID}", request -> download(store, request.param("fileID")));
    }

    /** Stores the request's first file part for a user; returns the stored row (with its "url"). */
    public static JsonObject storeUpload(Store store, Request request, String userID) {
        JsonObject account = AccountRoutes.requireAccount(store, userID);
        Multipart.Part file = Multipart.firstFile(request);
        String fileID = store.newId();
        String url = request.baseUrl() + "Files/Get/" + fileID;
        JsonObject row = Json.object(
                "fileID", fileID,
                "userID", Json.str(account, "userID"),
                "fileName", file.fileName,
                "contentType", file.contentType,
                "size", file.data.length,
                "url", url,
                "data", Base64.getEncoder().encodeToString(file.data),
                "uploadedAt", System.currentTimeMillis());
        store.table(FILES).put(fileID, row);
        return row;
    }

    private Response upload(Store store, Request request, String userID) {
        JsonObject row = storeUpload(store, request, userID);
        return Response.json(Json.object(
                "status", "success",
                "url", Json.str(row, "url"),
                "fileID", Json.str(row, "fileID"),
                "fileName", Json.str(row, "fileName")));
    }

    private Response download(Store store, String fileID) {
        JsonObject row = store.table(FILES).get(fileID);
        if (row == null) {
            throw HttpError.notFound("File not found");
        }
        return Response.bytes(Json.str(row, "contentType"), Base64.getDecoder().decode(Json.str(row, "data")));
    }
}
