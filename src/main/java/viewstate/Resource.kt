package viewstate

import com.velnevio.mydefaultpname.home.HomeScreenGrid

/** The LMS home screen's data state, as its view model publishes it. */
typealias Resource = resource.Resource<HomeScreenGrid>
