/*
 * Carries one lyrics entry as seven String fields behind plain getters and setters; LatestLyrics
 * fills every field from one backend JSON object, and nothing here checks values, so a field never
 * set stays null.
 */
package com.cymerix.adapter;

/**
 * One lyrics item, as the adapters show it and MyDataBaseHelper stores it.
 */
public class Movie {
    /**
     * Even id and year are text; date can hold the literal word "null", which
     * LyricsDetailsActivity treats as no date and shows the year instead.
     */
    private String id, name, date, year, songtitle, songlyrics, image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getSongtitle() {
        return songtitle;
    }

    public void setSongtitle(String songtitle) {
        this.songtitle = songtitle;
    }

    public String getSonglyrics() {
        return songlyrics;
    }

    public void setSonglyrics(String songlyrics) {
        this.songlyrics = songlyrics;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
