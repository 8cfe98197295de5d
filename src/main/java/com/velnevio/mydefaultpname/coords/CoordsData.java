/*
 * Maps one stroke segment to a row of the CoordsData table through ORMLite: its start and end
 * points, an ARGB colour and a stroke width, plus the integer key of its note. Only plain getters
 * and setters follow, and nothing is computed or checked.
 */
package com.velnevio.mydefaultpname.coords;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One stroke segment drawn on a slide note. Rows belong to a note through "notesData_id" and are
 * drawn in ascending id order.
 */
@DatabaseTable(tableName = "CoordsData")
public class CoordsData {

    /**
     * ORMLite fills this in when the row is created, so it has no setter, and a new, unsaved
     * object reads 0.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;
    /**
     * Indexed so that querying all segments of one note by this column does not scan the whole
     * table.
     */
    @DatabaseField(columnName = "notesData_id", index = true)
    private int notesDataId;
    @DatabaseField(columnName = "startX")
    private float startX;
    @DatabaseField(columnName = "startY")
    private float startY;
    @DatabaseField(columnName = "endX")
    private float endX;
    @DatabaseField(columnName = "endY")
    private float endY;
    /** ARGB colour of the stroke. */
    @DatabaseField(columnName = "color")
    private int color;
    @DatabaseField(columnName = "strokeWidth")
    private float strokeWidth;

    public int getId() { return id; }
    public int getNotesDataId() { return notesDataId; }
    public void setNotesDataId(int notesDataId) { this.notesDataId = notesDataId; }
    public float getStartX() { return startX; }
    public void setStartX(float startX) { this.startX = startX; }
    public float getStartY() { return startY; }
    public void setStartY(float startY) { this.startY = startY; }
    public float getEndX() { return endX; }
    public void setEndX(float endX) { this.endX = endX; }
    public float getEndY() { return endY; }
    public void setEndY(float endY) { this.endY = endY; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public float getStrokeWidth() { return strokeWidth; }
    public void setStrokeWidth(float strokeWidth) { this.strokeWidth = strokeWidth; }
}
