/*
 * One body with a superRole string, a total_count and the list of Review entries.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class ReviewBody {
    private String superRole;
    /**
     * total_count is text, and nothing here keeps it equal to reviews.size().
     */
    private String total_count;
    private List<Review> reviews;

    public String getSuperRole() {
        return superRole;
    }

    public void setSuperRole(String superRole) {
        this.superRole = superRole;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public List<Review> getReviews() {
        return reviews;
    }

    public void setReviews(List<Review> reviews) {
        this.reviews = reviews;
    }
}
