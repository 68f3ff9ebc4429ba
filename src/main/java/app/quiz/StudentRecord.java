/*
 * Plain data holder for one student row, with public mutable fields.
 */
package app.quiz;

/**
 * Fields are boxed types, so null means unset rather than zero.
 */
public final class StudentRecord {
    public Integer id;
    public String name;
    public String details;
    public Long createdAt;
    public Long updatedAt;
}
