/*
 * The grouping columns of the project count query. Each field holds the column name sent in
 * queryColsStr when that column is chosen, or "" when it is not.
 */
package com.velvenor.managesystem.ui;

import java.io.Serializable;

public class ProjectCountContent implements Serializable {
    public String projectKindName;
    public String stages;
    public String partaName;
    public String pmName;
    public String requireDate;
    public String projectSignDate;
    public String ifAcceptance;

    public ProjectCountContent(String projectKindName, String stages, String partaName, String pmName,
                               String requireDate, String projectSignDate, String ifAcceptance) {
        this.projectKindName = projectKindName;
        this.stages = stages;
        this.partaName = partaName;
        this.pmName = pmName;
        this.requireDate = requireDate;
        this.projectSignDate = projectSignDate;
        this.ifAcceptance = ifAcceptance;
    }
}
