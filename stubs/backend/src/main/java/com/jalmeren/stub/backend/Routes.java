// Backend stand-in (project's own test server): the one list of route areas the server serves.
package com.jalmeren.stub.backend;

import com.jalmeren.stub.backend.core.RouteGroup;
import com.jalmeren.stub.backend.routes.AccountRoutes;
import com.jalmeren.stub.backend.routes.CareRoutes;
import com.jalmeren.stub.backend.routes.ClinicRoutes;
import com.jalmeren.stub.backend.routes.CommsRoutes;
import com.jalmeren.stub.backend.routes.CoreRoutes;
import com.jalmeren.stub.backend.routes.DependantRoutes;
import com.jalmeren.stub.backend.routes.FileRoutes;
import com.jalmeren.stub.backend.routes.HomeRoutes;
import com.jalmeren.stub.backend.routes.InsuranceRoutes;
import com.jalmeren.stub.backend.routes.LegacyRoutes;
import com.jalmeren.stub.backend.routes.NotesRoutes;
import com.jalmeren.stub.backend.routes.PhrRoutes;
import com.jalmeren.stub.backend.routes.PaymentRoutes;
import com.jalmeren.stub.backend.routes.ProfileRoutes;
import com.jalmeren.stub.backend.routes.ProviderRoutes;
import com.jalmeren.stub.backend.routes.VisitRoutes;
import com.jalmeren.stub.backend.routes.VitalsRoutes;

import java.util.List;

/** Registration list: add a new area's RouteGroup here (one class per area under routes/). */
public final class Routes {

    private Routes() {
    }

    public static List<RouteGroup> all() {
        return List.of(
                new AccountRoutes(),
                new ProfileRoutes(),
                new FileRoutes(),
                new ClinicRoutes(),
                new DependantRoutes(),
                new PaymentRoutes(),
                new LegacyRoutes(),
                new NotesRoutes(),
                new VisitRoutes(),
                new InsuranceRoutes(),
                new HomeRoutes(),
                new ProviderRoutes(),
                new CareRoutes(),
                new PhrRoutes(),
                new CommsRoutes(),
                new CoreRoutes(),
                new VitalsRoutes());
    }
}
