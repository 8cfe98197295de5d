package contacts;

import java.io.Serializable;

/** A contact person of a presenter or exhibitor: name and e-mail. */
public class PresenterContact implements Serializable {
    private String name;
    private String email;
    /** The contact's phone and cell phone numbers (null when not known). */
    public String phone;
    public String cellPhone;

    public PresenterContact(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
