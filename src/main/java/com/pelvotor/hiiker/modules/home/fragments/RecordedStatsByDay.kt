package com.pelvotor.hiiker.modules.home.fragments

// Collecting a StateFlow never completes normally; it runs until the coroutine is cancelled.
suspend fun HomeV2ActivityFragment.collectRecordedStatsByDay(){
    // Each emitted value goes to a RecordedStatsByDaysCollector bound to this fragment, and this call
    // suspends until the collecting coroutine is cancelled.
    homeActivityViewModel.recordedStatsByDayFlow.collect(RecordedStatsByDaysCollector(this@collectRecordedStatsByDay))
}
