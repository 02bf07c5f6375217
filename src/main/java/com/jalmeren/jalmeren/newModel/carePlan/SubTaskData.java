/*
 * Maps a JSON object whose "subTask" key holds a list of sub tasks, each with an id, a name and a
 * url, plus a completion id and a completion date. No method computes anything: each accessor only
 * stores or returns one field, and the list itself is null when the key is missing.
 */
package com.jalmeren.jalmeren.newModel.carePlan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The sub tasks of a care plan task.
 */
public class SubTaskData {

    @SerializedName("subTask")
    @Expose
    private List<SubTask> subTask;

    public List<SubTask> getSubTask() {
        return subTask;
    }

    public void setSubTask(List<SubTask> subTask) {
        this.subTask = subTask;
    }

    /**
     * One sub task. competedId and completedDate are set by the screen from the completed list.
     */
    public static class SubTask {

        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("url")
        @Expose
        private String url;

        /**
         * Boxed, so it stays null until a completion id is set; Gson matches only the exact JSON
         * key "competedId", spelled as here.
         */
        @SerializedName("competedId")
        @Expose
        private Integer competedId;

        /**
         * completedDate is a Long with no unit fixed by this class; it is null until set, and
         * unboxing it to long without a check throws.
         */
        @SerializedName("completedDate")
        @Expose
        private Long completedDate;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Integer getCompetedId() {
            return competedId;
        }

        public void setCompetedId(Integer competedId) {
            this.competedId = competedId;
        }

        public Long getCompletedDate() {
            return completedDate;
        }

        public void setCompletedDate(Long completedDate) {
            this.completedDate = completedDate;
        }
    }
}
